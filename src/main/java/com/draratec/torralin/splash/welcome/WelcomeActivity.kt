/*
 * Hosts onboarding. A welcome panel shows first, and the continue button swaps it for the step
 * container, clearing every existing fragment before StepMainFragment is placed.
 * WelcomeBackStackListener reverses that swap once the fragment list is empty.
 */
package com.draratec.torralin.splash.welcome

import android.view.View
import androidx.fragment.app.commit
import app.model.replaceFragment
import app.runnables.ElfPostRunnable
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.stat.StatTracker
import com.draratec.torralin.home.databinding.ActivityWelcomeBinding
import com.draratec.torralin.splash.welcome.step.StepMainFragment

/** Onboarding 主容器，负责欢迎页和后续步骤切换。 */
class WelcomeActivity : BaseViewModelActivity<ActivityWelcomeBinding, WelcomeViewModel>() {

    override fun initAnimation(): Boolean {
        binding.elfIv.post(ElfPostRunnable(this, 6))
        return false
    }

    override fun initView() {
        // Uses the same condition as LoginResultHandler: user info is synced only after first
        // launch is handled and the cached config has super AI open.
        if (AppSettings.isFirstLaunchHandled) {
            if (ConfigManager.isSuperAiOpen(ConfigManager.getCachedConfig())) {
                AuthManager.syncUserInfo(true, false)
            }
        }
    }

    override fun initData() {
        StatTracker.logEvent(
            event = "onboarding_page_show",
            data = hashMapOf("class" to "1")
        )
    }

    override fun initListener() {
        supportFragmentManager.addOnBackStackChangedListener(WelcomeBackStackListener(this))
        //点击继续按钮
        binding.continueTv.setOnClickListener(object : DebouncedClickListener(200L) {
            override fun onDebouncedClick(v: View) {
                binding.clWelcome.visibility = View.GONE
                binding.flSubMain.visibility = View.VISIBLE
                // All fragments are removed in a separate commit first, with state loss allowed so
                // a late tap does not throw. The replace then starts from an empty container.
                supportFragmentManager.commit(allowStateLoss = true) {
                    for (fragment in supportFragmentManager.fragments) {
                        remove(fragment)
                    }
                }
                supportFragmentManager.replaceFragment(binding.flSubMain.id, StepMainFragment::class)
            }
        })
    }
}
