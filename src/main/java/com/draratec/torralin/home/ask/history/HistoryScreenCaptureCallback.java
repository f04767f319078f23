/*
 * Bridges Android's screen-capture notification for the history activity to HomeViewModel by
 * setting its screenCaptured value to true whenever a capture is reported.
 */
package com.draratec.torralin.home.ask.history;

import android.app.Activity;

import com.draratec.torralin.common.kts.LiveDataExtKt;
import com.draratec.torralin.home.HomeViewModel;

public final class HistoryScreenCaptureCallback implements Activity.ScreenCaptureCallback {
    public final HistoryActivity activity;

    public HistoryScreenCaptureCallback(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public final void onScreenCaptured() {
        // The Lazy creates the HomeViewModel on first access and returns the same instance
        // afterwards, so every capture signals the same screenCaptured holder.
        HomeViewModel homeViewModel = (HomeViewModel) this.activity.homeViewModelLazy.getValue();
        LiveDataExtKt.safeSetValue(homeViewModel.screenCaptured, Boolean.TRUE);
    }
}
