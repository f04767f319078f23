package com.draratec.torralin.reward

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.kts.showToast
import com.draratec.torralin.common.network.model.TaskReward
import com.draratec.torralin.strings.R as StringsR
import livedata.EventLiveData
import util.StringResolver

/**
 * On any failure, publishes a failed TaskReward whose rewardTotal is -1; the toast is shown only
 * when showError is set.
 */
class TaskRewardErrorHandler(
    private val rewardState: EventLiveData<TaskReward>,
    private val showError: Boolean
) : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
        rewardState.sendValue(
            TaskReward(realReward = 0, rewardTotal = -1, success = false)
        )
        if (showError) {
            showToast(StringResolver.getString(StringsR.string.net_work_error, null))
        }
    }
}
