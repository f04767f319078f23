/*
 * Sets the cutout mode field to 1, which is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
 */
package app.media;

import android.view.WindowManager;

public final class CutoutHelper {
    public static void enableCutoutMode(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
