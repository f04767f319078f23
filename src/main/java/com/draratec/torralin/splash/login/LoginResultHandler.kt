/*
 * Receives the sign-in outcome as a (success, skipWelcome) pair, and a failure leaves the login
 * screen open. On success it refreshes messages and syncs user info when first launch is handled
 * and super AI is open. Then it routes: (true, false) with skipLoginGuide off opens welcome and
 * finishes, while (true, true) goes home.
 */
package com.draratec.torralin.splash.login

import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.config.ConfigManager
import com.draratec.torralin.common.utils.AppNavigator
import com.draratec.torralin.common.utils.DeveloperConfig

/**
 * 登录结果
 */
class LoginResultHandler(private val activity: LoginActivity) : (Boolean, Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean, skipWelcome: Boolean) {
        if (isSuccess) {
            ConfigManager.fetchUnReadInSiteMessages()
            if (AppSettings.isFirstLaunchHandled && ConfigManager.isSuperAiOpen(
                    ConfigManager.getCachedConfig()
                )
            ) {
                AuthManager.syncUserInfo(true, false)
            }
            if (!skipWelcome && !DeveloperConfig.skipLoginGuide) {
                AppNavigator.navigateToWelcome()
                activity.finish()
            } else {
                activity.navigateToHome()
            }
        }
    }
}
