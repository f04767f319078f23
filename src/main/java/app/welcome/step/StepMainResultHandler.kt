/*
 * Copies a child page's result bundle into StepMainFragment's fields, then sets the Continue
 * button from them. The child's enable flag is applied first. An opened gift or a shown reward
 * then forces the button on, so their checks must stay after it.
 */
package app.welcome.step

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.draratec.torralin.splash.welcome.step.StepMainFragment
import com.draratec.torralin.strings.R

/**
 * The welcome steps' result listener: a child page tells StepMainFragment whether Continue is
 * enabled and what it chose.
 */
class StepMainResultHandler(@JvmField val fragment: Any?) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val fragment = this.fragment as StepMainFragment
        result.run {
            // Missing boolean keys read as false, and a missing age key leaves userAge null.
            val canContinue = getBoolean("key_enable_continue")
            fragment.userAge = getString("key_age_type")
            fragment.giftOpened = getBoolean("key_gift_opened")
            fragment.rewardShown = getBoolean("key_on_board")

            fragment.binding.continueTv.isEnabled = canContinue
            // An opened gift also relabels the button to OK. For example, canContinue false with
            // giftOpened true still ends enabled.
            if (fragment.giftOpened) {
                fragment.binding.continueTv.text = fragment.getString(R.string.common_ok)
                fragment.binding.continueTv.isEnabled = true
            }

            if (fragment.rewardShown) {
                fragment.binding.continueTv.isEnabled = true
            }
        }
    }
}
