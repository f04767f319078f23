/*
 * Implements the API 34 screenshot callback for HomeActivity. It keeps only the activity and reads
 * its binding and view model again on each capture.
 */
package com.draratec.torralin.home;

import android.app.Activity;

import androidx.annotation.RequiresApi;

import com.draratec.torralin.common.kts.LiveDataExtKt;

/**
 * 监听截屏，截屏时若当前位于第二个页面，则将 ViewModel 中的 canSkipLogin 置为 true
 */
@RequiresApi(34)
public final class HomeScreenCaptureCallback implements Activity.ScreenCaptureCallback {

    public final HomeActivity activity;

    public HomeScreenCaptureCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScreenCaptured() {
        HomeActivity homeActivity = activity;
        int sIsInitialized = HomeActivity.INITIAL_TAB_INDEX;
        // A capture on any page other than index 1 leaves canSkipLogin unchanged, and this
        // callback never sets it back to false.
        if (homeActivity.getBinding().vpContent.getCurrentItem() == 1) {
            LiveDataExtKt.sendValue(activity.getViewModel().getCanSkipLogin(), true);
        }
    }
}
