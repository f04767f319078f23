/*
 * Shows the onboarding flow and decides, when it starts, whether to resume saved progress or start
 * over. On first composition it reads the saved onboarding state. If that state is more than seven
 * days old, it clears the saved values and dispatches a reset; otherwise it parses the state and
 * restores it. Then, on the welcome page without notification permission, it asks for that
 * permission. Back presses are ignored throughout.
 */
package com.draratec.torralin.onboarding

import action.ResetAction
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.draratec.torralin.common.base.compose.BaseComposeActivity
import com.draratec.torralin.common.config.AppSettings as AppConfig
import com.draratec.torralin.common.kts.hasNotificationPermission
import com.draratec.torralin.common.kts.launchNotificationPermissionCoroutine
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import logging.AppLogger as AppLog
import storage.OnboardingState

class OnboardingActivity : BaseComposeActivity<Any>() {
    private val viewModel: OnboardingViewModel by viewModels()

    override fun LifecycleOwner.initFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Each state emission, the first one included, hides the loading indicator.
                    viewModel.state.collect {
                        hideLoading()
                    }
                }
            }
        }
    }

    override fun initData() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This enabled callback is tied to the activity's lifecycle and takes back presses, so the
        // back button does nothing here.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(true))
    }

    @Composable
    override fun renderContent() {
        // Keyed on Unit, this runs once when the content first enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit, block = {
            val onboardingState = AppConfig.onboardingState
            AppLog.debug("OnboardingActivity onboardingState: $onboardingState")
            if (!onboardingState.isNullOrEmpty()) {
                // Saved progress whose timestamp is more than seven days (604,800,000 ms) old is
                // thrown away; newer progress is restored.
                val lastTime = AppConfig.onboardingStateTime
                //超过1周，重新走流程
                if (System.currentTimeMillis() - lastTime > TimeUnit.DAYS.toMillis(7)) {
                    // Clears the saved progress, its timestamp and the notification flag, and sets
                    // guidelineReadVersion to 5, before the view model is reset.
                    AppConfig.onboardingState = null
                    AppConfig.isNotificationGranted = false
                    AppConfig.onboardingStateTime = 0
                    AppConfig.guidelineReadVersion = 5
                    viewModel.dispatch(ResetAction(1))
                } else {
                    // Restoring sets currentPage, which the permission check below reads, so this
                    // has to come before that check.
                    val state = OnboardingState.parse(onboardingState)
                    viewModel.dispatch(RestoreSavedState(state))
                    AppLog.debug("OnboardingActivity:currentPage=${state.currentPage}")
                }
            }
            val currentPage = viewModel.state.value.currentPage
            val notificationGranted = hasNotificationPermission()
            AppLog.debug("checkNotificationPermission: currentPage $currentPage hasNotificationPermission:$notificationGranted")
            if (currentPage == OnboardingPage.WELCOME && !hasNotificationPermission()) {
                // Asks for notification permission only on the welcome page, passing an empty
                // block.
                launchNotificationPermissionCoroutine { }
            }
        })
        // Composes the onboarding UI on each recomposition, unlike the one-time effect above.
        Onboarding()
    }
}
