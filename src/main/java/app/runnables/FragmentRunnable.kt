package app.runnables

import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.home.databinding.FragmentStep2Binding
import com.draratec.torralin.splash.welcome.step.StepAnimatorFragment
import com.draratec.torralin.strings.R
import util.StringResolver
import com.draratec.torralin.common.kts.setVisible

/**
 * The type selects the action, and context is cast to the class that branch expects. (The
 * library-internal branches the decompiler merged in here are left out.)
 */
class FragmentRunnable(private val context: Any, private val type: Int) : Runnable {

    override fun run() {
        val context = context
        when (type) {
            2 -> {
                // PDF too large
                val messageOfReason: String =
                    StringResolver.getString(R.string.ask_pdf_too_large, null)
                // The string is resolved before the cast, so the toast text never depends on the
                // fragment.
                val fragment = (context as AskFragment)
                fragment.showToast(messageOfReason, 0)
            }
            3 -> {
                // The animation view is made visible and given its file before it plays.
                val fragment = (context as StepAnimatorFragment)
                val lottieAnimationView = (fragment.binding as FragmentStep2Binding).lottieAnimationView
                lottieAnimationView.setVisible()
                (fragment.binding as FragmentStep2Binding).lottieAnimationView.setAnimation("lottie/tutorial.json")
                (fragment.binding as FragmentStep2Binding).lottieAnimationView.playAnimation()
            }
        }
    }
}
