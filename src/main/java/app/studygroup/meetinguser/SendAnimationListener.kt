/*
 * Animator listener that, when the animation ends, hides the bottom view's send Lottie view and
 * shows the static send icon in its place.
 */
package app.studygroup.meetinguser

import android.animation.Animator
import app.touch.AnimatorEndAdapter
import com.draratec.torralin.common.kts.gone
import com.draratec.torralin.common.kts.visible
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupBottomView

class SendAnimationListener(val bottomView: StudyGroupBottomView) : AnimatorEndAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        bottomView.binding.sendLottie.gone()
        bottomView.binding.sendIv.visible()
    }
}
