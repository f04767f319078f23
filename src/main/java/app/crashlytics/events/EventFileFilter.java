/*
 * Accepts any name starting with "event", including names that end with "_".
 */
package app.crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return name.startsWith("event");
    }
}
