/*
 * Chooses its ordering by order. 0 compares File names in reverse, so "event0000000009" sorts
 * before "event0000000001". Any other value orders P9.g_2 objects by the int from a(), lower
 * first.
 */
package app.crashlytics.events;

import java.io.File;
import java.util.Comparator;

public final class FileOrderComparator implements Comparator {
    public final int order;

    public FileOrderComparator(int i) {
        this.order = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (order) {
            case 0:
                File file = (File) first;
                return ((File) second).getName().compareTo(file.getName());
            default:
                return ((P9.g_2) first).a() - ((P9.g_2) second).a();
        }
    }
}
