/*
 * Consumes every touch, so neither the view's own touch handling nor its parents act on the
 * events.
 */
package com.draratec.torralin.home.hub.ap.board.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class DialogTouchBlocker implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int stable = ApLeaderBoardAnimateDialog.$stable;
        // Every touch is consumed here.
        return true;
    }
}
