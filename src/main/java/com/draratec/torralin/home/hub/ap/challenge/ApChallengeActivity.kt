/*
 * Hosts the AP challenge flow in one fragment container and chooses its first screen from
 * startChallenge, which must be set before initView runs. With a challenge,
 * ApChallengeRandomFragment replaces the container and receives the challenge under
 * "extra_start_ap", the same key its injector reads. Without one, AppSettings.apChallengeActive is
 * cleared and ApChallengeStartFragment is added. Back presses go through backCallback: it either
 * pushes true into viewModel.boolResult or finishes the activity.
 */
package com.draratec.torralin.home.hub.ap.challenge

import androidx.activity.OnBackPressedCallback
import bundles.BundleBuilder
import app.model.addFragment
import app.model.replaceFragment
import com.draratec.torralin.common.auth.UiEventHandler
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.ApStartChallenge
import com.draratec.torralin.flashcards.edit.FlashCardEditCallback
import com.draratec.torralin.home.databinding.ActivityApChallengeBinding

class ApChallengeActivity : BaseViewModelActivity<ActivityApChallengeBinding, ApChallengeViewModel>() {
    /**
     * Filled by the autowired injector from "extra_start_ap"; if it stays null, initView takes the
     * start-fragment path.
     */
    @JvmField
    var startChallenge: ApStartChallenge? = null

    /**
     * Enabled from creation, so it handles every back press until onDestroy removes it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // While the unit picker is shown, the view model handles back; otherwise close
            val target = supportFragmentManager.findFragmentByTag(ApChallengeRandomFragment::class.java.name)
            if (target != null) {
                // The observer registered on boolResult in initObserver receives this value.
                viewModel.boolResult.sendValue(true)
            } else {
                finish()
            }
        }
    }

    override fun initData() {

    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(backCallback)
        // Read into a local so the null check smart-casts; the mutable field itself cannot be
        // smart-cast.
        val challenge = startChallenge
        if (challenge != null) {
            supportFragmentManager.replaceFragment(
                binding.fragmentContainer.id,
                ApChallengeRandomFragment::class,
                BundleBuilder.fromPair("extra_start_ap" to challenge)
            )
        } else {
            // The flag is cleared only on the start-fragment path, never when a challenge is
            // passed in.
            AppSettings.apChallengeActive = false
            supportFragmentManager.addFragment(binding.fragmentContainer.id, ApChallengeStartFragment::class, null)
        }
    }

    override fun initObserver() {
        viewModel.startChallenge.observe(this, UiEventHandler(this, 10))
        viewModel.boolResult.observe(this, FlashCardEditCallback(this, 7))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback from the dispatcher.
        backCallback.remove()
    }
}
