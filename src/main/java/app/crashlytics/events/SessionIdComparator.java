/*
 * Orders files by the first 15 characters of their names, ascending. Every name compared must have
 * at least 15 characters, or substring throws StringIndexOutOfBoundsException.
 */
package app.crashlytics.events;

import java.io.File;
import java.util.Comparator;

public final class SessionIdComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        File file = (File) first;
        File file2 = (File) second;
        return file.getName().substring(0, EventStore.sessionIdLength).compareTo(file2.getName().substring(0, EventStore.sessionIdLength));
    }
}
