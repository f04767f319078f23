/*
 * Static one-line wrappers around Android and java.time calls, each exposing a single platform
 * setting or value.
 */
package app.util2;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;

import java.time.Instant;

public final class AndroidCompat {
    public static Intent registerStickyReceiver(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered; the call only returns the current sticky
        // Intent matching the filter, or null if there is none.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }
    
    public static Instant unsetInstant() {
        return Instant.ofEpochMilli(-1L);
    }

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean batteryNotLow) {
        builder.setRequiresBatteryNotLow(batteryNotLow);
    }
    
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
}
