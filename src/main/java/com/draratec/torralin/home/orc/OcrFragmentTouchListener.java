/*
 * Hands every touch on the view to the fragment's gesture detector and returns whatever its
 * onTouchEvent returns, which decides whether the touch counts as consumed.
 */
package com.draratec.torralin.home.orc;

import android.view.MotionEvent;
import android.view.View;

public final class OcrFragmentTouchListener implements View.OnTouchListener {
    public final OcrFragment fragment;

    public OcrFragmentTouchListener(OcrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.fragment.getGestureDetector().onTouchEvent(event);
    }
}
