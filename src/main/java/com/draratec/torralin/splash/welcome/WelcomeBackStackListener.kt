/*
 * Shows the welcome panel again and hides the step container whenever a back-stack change leaves
 * no fragments, so the activity returns to welcome without being recreated.
 */
package com.draratec.torralin.splash.welcome

import android.view.View
import androidx.fragment.app.FragmentManager

/**
 * Activity 不销毁但需要修改页面展示。
 */
class WelcomeBackStackListener(private val activity: WelcomeActivity) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (activity.supportFragmentManager.fragments.isEmpty()) {
            activity.binding.clWelcome.visibility = View.VISIBLE
            activity.binding.flSubMain.visibility = View.GONE
        }
    }
}
