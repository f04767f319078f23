/*
 * Counts down from the given milliseconds in one-second ticks, starting as soon as it is
 * constructed. Each tick writes the formatted remaining time into the text view, and a fixed
 * string replaces it when the time runs out.
 */
package com.draratec.torralin.common.views.subscription.header;

import util.StringResolver;

import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import com.draratec.torralin.strings.R;

import java.util.Arrays;

public final class UpgradeCountdownTimer extends CountDownTimer {

    public final AppCompatTextView textView;

    public UpgradeCountdownTimer(long j2, AppCompatTextView appCompatTextView) {
        super(j2, 1000L);
        this.textView = appCompatTextView;
        start();
    }

    @Override
    public void onFinish() {
        String j2 = StringResolver.getString(R.string.upgrade_limited_only, null);
        this.textView.setText(j2);
    }

    @Override
    public void onTick(long j2) {
        int i = R.string.upgrade_limited_time;
        // Remaining time as hours:minutes:seconds.
        String format = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j2 / 3600000), Long.valueOf((j2 % 3600000) / 60000), Long.valueOf((j2 % 60000) / 1000)}, 3));
        String j3 = StringResolver.getString(i, format);
        this.textView.setText(j3);
    }
}
