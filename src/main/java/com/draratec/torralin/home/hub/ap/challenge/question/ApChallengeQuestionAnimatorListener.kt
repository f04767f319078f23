/*
 * Ends the combo celebration in the question activity. When the animation it listens to finishes,
 * it hides the activity's lottie view, passes the pending combo count to updateCombo and puts
 * comboEvent back to 0.
 */
package com.draratec.torralin.home.hub.ap.challenge.question

import android.animation.Animator
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.setGone

class ApChallengeQuestionAnimatorListener(
    val activity: ApChallengeQuestionActivity
) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {}

    override fun onAnimationEnd(p0: Animator) {
        // Nothing runs while the activity is finishing, so its views are not touched on the way
        // out; a null combo counts as 0 and is ignored.
        if (!activity.isFinishing) {
            if ((activity.viewModel.comboEvent.value ?: 0) > 0) {
                activity.binding.lottie.setGone()
                activity.updateCombo(activity.viewModel.comboEvent.value ?: 0)
                activity.viewModel.comboEvent.sendValue(0)
            }
        }
    }

    override fun onAnimationCancel(p0: Animator) {}

    override fun onAnimationRepeat(p0: Animator) {}


}
