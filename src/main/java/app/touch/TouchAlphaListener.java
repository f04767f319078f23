/*
 * Dims a view to the given alpha while it is pressed and restores full opacity on release or
 * cancel.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

public final class TouchAlphaListener implements View.OnTouchListener {

    public final float alpha;

    public TouchAlphaListener(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Integer action;
        // getAction is not masked, so pointer-down and pointer-up actions from extra fingers match
        // none of the branches.
        action = (event != null)
                ? Integer.valueOf(event.getAction())
                : null;


        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; moves and other actions
        // leave alpha unchanged.
        if (action != null && action.intValue() == 0) {
            if (view != null) {
                view.setAlpha(this.alpha);
            }

        } else if (action != null && action.intValue() == 1) {
            if (view != null) {
                view.setAlpha(1.0F);
            }

        } else if (action != null && action.intValue() == 3) {
            if (view != null) {
                view.setAlpha(1.0F);
            }
        }

        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
