/*
 * Hosts the welcome flow in a single fragment container. initView registers a back callback that
 * pops the fragment back stack. gotoStep1Fragment swaps in Step1Fragment with a shared-element
 * transition from the given view and records the swap on the back stack. Back then returns to the
 * previous fragment.
 */
package com.draratec.torralin.welcome

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.commit

import com.alibaba.android.arouter.facade.annotation.Route
import com.draratec.torralin.common.base.mvvm.BaseViewModelActivity
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.ActivityWelcomeBinding
import com.draratec.torralin.welcome.step.Step1Fragment

@Route(path = "/quavaro/Welcome")
class WelcomeActivity : BaseViewModelActivity<ActivityWelcomeBinding, WelcomeViewModel>() {

    val backCallback = BackPressCallback()

    override fun initData() {

    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(backCallback)
    }

    /**
     * Enabled from creation and never disabled, so back is always consumed here: it pops only when
     * the back stack holds an entry, otherwise it does nothing.
     */
    inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount>0) {
                supportFragmentManager.popBackStack()
            }
        }
    }

    fun gotoStep1Fragment(view: View){
        // Passing true allows the commit even after the activity state is saved, so the change can
        // be lost if that state is later restored.
        supportFragmentManager.commit(true) {
            addToBackStack("WelcomeFragment")
            // A view without a transitionName falls back to an empty name.
            addSharedElement(view, view.transitionName ?: "")
            replace(R.id.fragment_container_view, Step1Fragment())
        }
    }
}
