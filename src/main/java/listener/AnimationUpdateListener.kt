package listener

import android.animation.ValueAnimator
import com.cyvalia.easyrollingnumber.view.ScrollingDigitalAnimation
import java.math.BigDecimal
import java.math.RoundingMode

/** Shows each frame of a ScrollingDigitalAnimation's count: the current value with the target's decimals, between prefix and postfix. */
class AnimationUpdateListener(private val view: ScrollingDigitalAnimation) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as BigDecimal
        val scale = if (view.validNumber) 0 else BigDecimal(view.targetNumber).scale().coerceAtLeast(0)
        view.text = view.prefixText + value.setScale(scale, RoundingMode.HALF_UP).toPlainString() + view.postfixText
    }
}
