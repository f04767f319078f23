/*
 * Fetches the reward for one task using the authorization header and timezone offset. The whole
 * TaskReward goes to the caller's LiveData. A successful, positive reward is also sent to
 * rewardEvent. The class below lets this call be passed where a suspend block is expected.
 */
package com.draratec.torralin.reward

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.TaskReward
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.AppActions
import kotlinx.coroutines.CoroutineScope

suspend fun EarnViewModel.getTaskReward(
    taskId: Int,
    liveData: MutableLiveData<TaskReward>
) {
    val resp = QuavaRoRepository.api.getTaskReward(
        authorization = QuavaRoRepository.getAuthorizationHeader(),
        taskId = taskId,
        timeZone = AppActions.getTimezoneOffsetSeconds()
    )
    // The LiveData gets the response even when it failed, so observers also see success set to
    // false.
    liveData.sendValue(resp.data)
    if (resp.data.success && resp.data.realReward > 0) {
        rewardEvent.sendValue(resp.data.realReward)
    }
}

/** [getTaskReward] for one task, as the coroutine block of [EarnViewModel.claimReward]. */
class GetTaskRewardContinuation(
    private val taskId: Int,
    private val liveData: MutableLiveData<TaskReward>,
    private val viewModel: EarnViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getTaskReward(taskId, liveData)
}
