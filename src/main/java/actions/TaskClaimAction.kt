package actions

import com.draratec.torralin.common.network.model.Task
import com.draratec.torralin.reward.EarnRewardFragment

/** A task of the Earn tab claimed: the loading ends and the task list is loaded again. */
class TaskClaimAction(private val kind: Int, private val fragment: EarnRewardFragment, private val task: Task) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        fragment.hideLoading()
        fragment.viewModel.refreshTasks()
    }
}
