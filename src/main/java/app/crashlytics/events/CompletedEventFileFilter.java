/*
 * Accepts names that start with "event" but don't end with "_", so "event0000000003" passes and
 * "event0000000003_" is skipped.
 */
package app.crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class CompletedEventFileFilter implements FilenameFilter {
    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String name) {
        return name.startsWith("event") && !name.endsWith("_");
    }
}
