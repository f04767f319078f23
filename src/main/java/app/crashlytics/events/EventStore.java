/*
 * Writes events as UTF-8 JSON files under a per-session directory and keeps the count of trimmable
 * files in each session within a limit read from sessionManager. persistEvent serializes with the
 * shared serializer, names the file from a zero-padded per-instance counter, writes it, then
 * deletes the oldest trimmable files. listEventFiles and listSessionIds read the directories held
 * by fileStore in a fixed order. readFile, writeFile and deleteFiles are static file helpers.
 */
package app.crashlytics.events;

import app.callbacks3.TaskFailureLogger;

import A6.k_2;

import D6.f0_2;

import I6.h_2;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventStore {
    public static final EventFileFilter eventFileFilter;
    /**
     * Order 0 sorts files by name in descending order.
     */
    public static final FileOrderComparator fileOrderComparator;
    public static final E6.g_2 serializer;
    /**
     * Counts up from 0 for each instance; getAndIncrement gives each concurrent caller a distinct
     * value.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final FileStore fileStore;
    public final h_2 sessionManager;
    public final k_2 settingsProvider;
    /**
     * 15 is "event" (5 characters) plus the 10 padded counter digits, so SessionIdComparator
     * compares names without any trailing "_".
     */
    public static final int sessionIdLength = 15;
    public static final Charset UTF8 = Charset.forName("UTF-8");

    static {
        E6.g_2 eventSerializer = new E6.g_2();
        serializer = eventSerializer;
        FileOrderComparator fileOrderComparator2 = new FileOrderComparator(0);
        fileOrderComparator = fileOrderComparator2;
        eventFileFilter = new EventFileFilter();
    }

    public EventStore(FileStore fileStore, h_2 sessionManager, k_2 settingsProvider) {
        this.fileStore = fileStore;
        this.sessionManager = sessionManager;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Elements must be File objects. The result of each delete is ignored, so a file that can't be
     * removed is skipped without notice.
     */
    public static void deleteFiles(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((File) it.next()).delete();
        }
    }

    public final ArrayList listEventFiles() {
        ArrayList arrayList = new ArrayList();
        FileStore fileStore = this.fileStore;
        // Fatal and non-fatal files are merged and sorted together by name, descending; report
        // files are sorted separately and always placed after them.
        arrayList.addAll(FileStore.toList(fileStore.fatalDir.listFiles()));
        arrayList.addAll(FileStore.toList(fileStore.nonFatalDir.listFiles()));
        Comparator comparator = fileOrderComparator;
        Collections.sort(arrayList, comparator);
        List list = FileStore.toList(fileStore.reportsDir.listFiles());
        Collections.sort(list, comparator);
        arrayList.addAll(list);
        return arrayList;
    }

    public final NavigableSet listSessionIds() {
        // The TreeSet drops duplicate names and sorts them; descendingSet returns them from
        // highest to lowest.
        return new TreeSet(FileStore.toList(this.fileStore.sessionsDir.list())).descendingSet();
    }

    @NonNull
    public static String readFile(@NonNull File file) throws IOException {
        // Bytes are gathered first and decoded as UTF-8 only at the end, so a multi-byte character
        // split across two 8192-byte reads still decodes correctly.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        FileInputStream fileInputStream = new FileInputStream(file);
        while (true) {
            try {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of file, which ends the loop.
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    String content = new String(byteArrayOutputStream.toByteArray(), UTF8);
                    fileInputStream.close();
                    return content;
                }
            } catch (Throwable error) {
                // Closes the stream on failure too; an error from close is attached as suppressed,
                // so the first error is the one thrown.
                try {
                    fileInputStream.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        }
    }

    public static void writeFile(File file, String text) throws IOException {
        // FileOutputStream truncates an existing file, so the text replaces any previous content.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8);
        try {
            outputStreamWriter.write(text);
            outputStreamWriter.close();
        } catch (Throwable error) {
            try {
                outputStreamWriter.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    public final void persistEvent(@NonNull f0_2.e_2.d_2 event, @NonNull String sessionId, boolean excludeFromTrim) {
        FileStore fileStore = this.fileStore;
        I6.d_2.b_2 limits = this.sessionManager.b().a;
        serializer.getClass();
        String json = E6.g_2.a.a(event);
        // Zero-padding to 10 digits keeps name order equal to counter order; counter 42 gives
        // "0000000042".
        String format = String.format(Locale.US, "%010d", Integer.valueOf(this.eventCounter.getAndIncrement()));
        String suffix = "";
        // The "_" suffix makes CompletedEventFileFilter reject the file, so the trim below never
        // counts or deletes it.
        if (excludeFromTrim) {
            suffix = "_";
        }
        String fileName = TaskFailureLogger.concat3("event", format, suffix);
        try {
            File eventFile = fileStore.eventFileFor(sessionId, fileName);
            writeFile(eventFile, json);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }
        CompletedEventFileFilter completedEventFileFilter = new CompletedEventFileFilter();
        fileStore.getClass();
        File file = new File(fileStore.sessionsDir, sessionId);
        // Creates the session directory if needed, because listFiles returns null for a path that
        // is not a directory.
        file.mkdirs();
        List list = FileStore.toList(file.listFiles(completedEventFileFilter));
        // Sorts ascending by the first 15 name characters, which hold the counter, so the oldest
        // events come first.
        Collections.sort(list, new SessionIdComparator());
        // Delete the oldest trimmable event files until the count is within the limit.
        int size = list.size();
        for (File oldFile : (List<File>) list) {
            // With 10 trimmable files and a limit of 8, the two lowest-numbered files are deleted
            // and the loop stops at 8.
            if (size <= limits.a) {
                break;
            }
            FileStore.deleteFile(oldFile);
            size--;
        }
    }
}
