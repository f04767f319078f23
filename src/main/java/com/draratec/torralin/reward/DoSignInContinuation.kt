/*
 * Calls the daily sign-in endpoint with the device's timezone offset and reports the outcome
 * through the view model's events.
 */
package com.draratec.torralin.reward

import appcontext.AppContextHolder
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.network.request.DailySignParam
import com.draratec.torralin.strings.R as StringsR

suspend fun EarnViewModel.doSignIn() {
    val resp = QuavaRoRepository.api.dailySign(
        authorization = QuavaRoRepository.getAuthorizationHeader(),
        param = DailySignParam(AppActions.getTimezoneOffsetSeconds())
    )
    // Success needs both code 200 and data.success. Otherwise the left count is sent as 0 and a
    // toast is shown.
    if (resp.code == 200 && resp.data.success) {
        if (resp.data.realReward > 0) {
            rewardEvent.sendValue(resp.data.realReward)
        }
        // leftCountEvent gets realReward even when it is 0, while rewardEvent above fires only for
        // a positive reward.
        leftCountEvent.sendValue(resp.data.realReward)
        loadUserTasks()
    } else {
        leftCountEvent.sendValue(0)
        showToast(AppContextHolder.get().getString(StringsR.string.task_earn_checked))
    }
}
