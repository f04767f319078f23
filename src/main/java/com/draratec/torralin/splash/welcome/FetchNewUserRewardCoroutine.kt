/*
 * Stores the new-user reward amounts on the view model and in AppSettings only when the response
 * code is 200. Any other code leaves earlier values unchanged.
 */
package com.draratec.torralin.splash.welcome

import com.draratec.torralin.common.config.AppSettings
import com.draratec.torralin.common.repository.QuavaRoRepository

suspend fun WelcomeViewModel.fetchNewUserReward() {
    val bean = QuavaRoRepository.fetchNewUserReward()
    if (bean.code == 200) {
        rewardAmount = bean.data.reward
        superAiRewardAmount = bean.data.superaiReward
        AppSettings.newUserReward = bean.data.reward.toLong()
    }
}
