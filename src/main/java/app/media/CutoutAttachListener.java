/*
 * Applies a cutout layout mode to a window once, on a view's first attach: it reads the root
 * insets and, only if the display reports a cutout, edits the window attributes through
 * CutoutHelper and writes them back.
 */
package app.media;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

public final class CutoutAttachListener implements View.OnAttachStateChangeListener {
    public final Window window;

    public CutoutAttachListener(Window window) {
        this.window = window;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Unregistering first makes this run on the first attach only, even if the view is
        // attached again later.
        v.removeOnAttachStateChangeListener(this);
        WindowInsets insets = v.getRootWindowInsets();
        // Root insets can be null, so both they and the cutout are checked before anything is
        // changed.
        if (insets != null && insets.getDisplayCutout() != null) {
            WindowManager.LayoutParams layoutParams = this.window.getAttributes();
            CutoutHelper.enableCutoutMode(layoutParams);
            // setAttributes hands the edited params back so the window applies the new mode.
            this.window.setAttributes(layoutParams);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
