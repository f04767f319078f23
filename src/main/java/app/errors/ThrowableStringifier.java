/*
 * Formats a throwable into a string with StrictMode.format, reading its depth, width, line and
 * length limits at each call.
 */
package app.errors;

import diagnostics.StrictMode;
import diagnostics.ThrowableNode;

import java.util.Collections;
import java.util.IdentityHashMap;

public final class ThrowableStringifier {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        // Runs once when the class loads, replacing any printer StrictMode held before.
        StrictMode.printer = new SlotTableUtils();
    }

    public static String stackTraceToString(Throwable th) {
        ThrowableNode node = new ThrowableNode(Collections.newSetFromMap(new IdentityHashMap()), th);
        boolean compact = StrictMode.compact;
        return StrictMode.format(node, "", false, false, StrictMode.maxDepth, StrictMode.maxWidth, StrictMode.maxLines, compact, StrictMode.maxLength);
    }
}
