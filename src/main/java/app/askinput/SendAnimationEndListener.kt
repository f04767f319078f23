/*
 * When the send animation ends, hides the Lottie send animation view and shows the static send
 * icon in its place.
 */
package app.askinput

import android.animation.Animator
import app.touch.AnimatorEndAdapter
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.home.ask.main.view.AskInputView

internal class SendAnimationEndListener(val view: AskInputView) : AnimatorEndAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.binding.sendLottie.setGone()
        view.binding.sendIv.setVisible()
    }
}
