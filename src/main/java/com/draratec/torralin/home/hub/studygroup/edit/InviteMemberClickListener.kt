/*
 * Handles taps on the invite entry of the member list. It looks up the study-group invite task in
 * the earn view model's latest task result, then starts inviteMember in the group view model under
 * its loading state.
 */
package com.draratec.torralin.home.hub.studygroup.edit

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import app.model.TaskStatus
import app.model.TaskType
import com.draratec.torralin.common.im.wrap.GroupMembersInfoWrap
import com.draratec.torralin.common.kts.launchOnLifecycleScope

class InviteMemberClickListener(
    private val activity: StudyGroupEditActivity
) : BaseQuickAdapter.OnItemChildClickListener<GroupMembersInfoWrap> {
    override fun onItemClick(
        adapter: BaseQuickAdapter<GroupMembersInfoWrap, *>,
        view: View,
        position: Int
    ) {
        val data = adapter.getItem(position)
        if (data != null && data.isInviteMemberItem) {
            val earnViewModel = activity.earnViewModel
            val result = earnViewModel.userTaskResultEvent.value?.tasks.orEmpty().firstOrNull {
                it.id == TaskType.STUDY_GROUP_INVITE.value
            }
            with(activity.viewModel) {
                // Earning is offered only when the invite task exists, its status is NORMAL, and
                // the group is the user's own. A missing task list counts as no task.
                val canEarn = result != null
                        && result.status == TaskStatus.NORMAL.value
                        && isMyGroup()
                launchOnLifecycleScope(loadingState) {
                    inviteMember(canEarn)
                }
            }
        }
    }
}
