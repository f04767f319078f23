/*
 * Drives a RecyclerView smooth scroll that stops with the target view centred in the visible box,
 * at a slower pace than the base scroller.
 */
package app.voice

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    // Aligns the center of the view with the center of the box
    public override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // For a box of 0..1000 and a view of 100..300 this returns 500 - 200 = 300, so the view
        // moves 300 px toward the end. snapPreference is ignored.
        return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Milliseconds per pixel. At 420 dpi this gives about 0.18 ms per px.
        return 75f / displayMetrics.densityDpi
    }
}
