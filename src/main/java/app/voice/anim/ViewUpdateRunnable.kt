/*
 * A Runnable carrying a step value. Type 0 reports the step to a status callback, and any other
 * type resizes a voice circle view according to the step.
 */
package app.voice.anim

import android.view.ViewGroup
import com.draratec.torralin.common.views.voice.VoiceCircleView

class ViewUpdateRunnable(
    @JvmField val step: Int,
    @JvmField val type: Int,
    @JvmField val view: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> (view as StatusCallbacks.StatusCallback).onStatus(step)
            else -> {
                // Grow the circle with the step, capped at its maximum size
                val circleView = view as VoiceCircleView
                val layoutParams = circleView.layoutParams as ViewGroup.LayoutParams
                // For example, sizeStep 2, step 3 and baseSize 50 give 2 × 3 × 10 + 50 = 110,
                // clamped to maxSize when larger.
                val size = circleView.sizeStep * step * 10 + circleView.baseSize
                val maxSize = circleView.maxSize
                // Height and width get the same clamped value, so the circle stays square.
                layoutParams.height = if (size > maxSize) maxSize else size
                layoutParams.width = if (size > maxSize) maxSize else size
                circleView.invalidate()
                // Reassigning layoutParams makes the view request a new layout, so the edited size
                // takes effect.
                circleView.layoutParams = layoutParams
            }
        }
    }
}
