package animators

import android.animation.ValueAnimator
import androidx.core.view.updateLayoutParams
import com.draratec.torralin.common.views.subscription.free.FreeGridView

/**
 * Grows the grid's fade strip to the animator's value, in pixels, as the entry animation runs.
 */
class TranslationUpdateListener(private val view: FreeGridView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.binding.vFade.updateLayoutParams { height = (animation.animatedValue as Float).toInt() }
    }
}
