package util;

import appcontext.AppContextHolder;

/** Strings of the app's resources for code that has no context at hand. */
public final class StringResolver {
    private StringResolver() {
    }

    /** The string of id; formatted with args when any non-null argument is given. */
    public static String getString(int id, Object... args) {
        android.content.Context context = AppContextHolder.getApp();
        if (args == null || args.length == 0 || (args.length == 1 && args[0] == null)) {
            return context.getString(id);
        }
        return context.getString(id, args);
    }

    public static String resolve(int id, Object... args) {
        return getString(id, args);
    }

    public static String string(int id, Object... args) {
        return getString(id, args);
    }

    public static String get(int id, Object... args) {
        return getString(id, args);
    }

    public static String formatString(int id, Object... args) {
        return getString(id, args);
    }
}
