/*
 * Static helpers and three interface implementations that forward to library calls: one turns a
 * CrashReport into UTF-8 JSON bytes, one builds session components from a request, and one
 * finishes a task continuation with a fixed value.
 */
package app.model;

import reports.CrashReport;

import com.mbridge.msdk.foundation.tools.af;

import unsigned.Pair2;

public final class MessageEncoder implements transport.PayloadConverter, components.SessionComponentProvider, com.google.android.gms.tasks.Continuation {
    /**
     * Reads one element from the parcel with the given creator and appends it to the list, then
     * returns total + increment, so a caller can count as it reads; for example total 3 and
     * increment 1 give 4.
     */
    public static int addParcelItem(android.os.Parcelable.Creator creator, android.os.Parcel parcel, java.util.ArrayList list, int total, int increment) {
        list.add(creator.createFromParcel(parcel));
        return total + increment;
    }

    /**
     * For example value 42 and prefix "id=" give "id=42".
     */
    public static java.lang.String appendLong(long value, java.lang.String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        return sb.toString();
    }

    public static void logEvent(int count, String eventKey, String paramValue, String eventName) {
        // The single key and value are paired and passed to report together with the event name
        // and count.
        com.draratec.torralin.common.stat.AnalyticsReporter.report(eventName, kotlin.collections.E_2.l(new Pair2<>(eventKey, paramValue)), count);
    }

    public static void logMessage(String text, String message, String tag) {
        af.a(tag, new StringBuilder(text).append(message).toString());
    }

    @Override
    public Object createComponents(components.SessionRequest container) {
        return com.google.firebase.sessions.FirebaseSessionsRegistrar.a(container);
    }

    @Override
    public Object apply(Object v) {
        // Any input that is not a CrashReport fails here with ClassCastException.
        CrashReport crashReport = (CrashReport) v;
        String jsonString = app.adapters.EventSerializer.encoder.toJson(crashReport);
        // UTF-8 is named explicitly so the bytes do not depend on the platform default charset.
        java.nio.charset.Charset charset = java.nio.charset.Charset.forName("UTF-8");
        return jsonString.getBytes(charset);
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        // The task is ignored, and -1 is returned boxed as an Integer.
        return -1;
    }
}
