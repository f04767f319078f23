package com.draratec.torralin.reward

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.common.network.model.TaskReward
import com.draratec.torralin.strings.R as StringsR
import app.livedata.SingleEventLiveData as EventLiveData
import util.StringResolver

/**
 * On any failure, publishes a failed TaskReward with reward 0; the toast is shown only
 * when showError is set.
 */
class TaskRewardErrorHandler(
    private val rewardState: EventLiveData<TaskReward>,
    private val showError: Boolean
) : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        rewardState.sendValue(
            TaskReward(reward = 0, success = false)
        )
        if (showError) {
            showToast(StringResolver.getString(StringsR.string.net_work_error, null))
        }
    }
}
