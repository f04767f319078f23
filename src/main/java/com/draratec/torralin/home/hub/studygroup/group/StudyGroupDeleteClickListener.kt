/*
 * Handles taps on a study-group row's child view. It logs a delete click event and asks the user
 * to confirm. On confirm it runs the group deletion in the view model's lifecycle scope, with the
 * view model's loading state passed along.
 */
package com.draratec.torralin.home.hub.studygroup.group

import android.view.View
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.AnalyticsReporter as EventTracker
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.strings.R
import com.chad.library.adapter4.BaseQuickAdapter

class StudyGroupDeleteClickListener(private val activity: StudyGroupListActivity) :
    BaseQuickAdapter.OnItemChildClickListener<GroupInfoWrap> {
    override fun onItemClick(
        adapter: BaseQuickAdapter<GroupInfoWrap, *>,
        view: View,
        position: Int,
    ) {
        // If no item comes back for the position, no event is logged and no dialog is shown.
        adapter.getItem(position)?.let { groupInfo ->
            val params = linkedMapOf("class" to EventTracker.EventType.DELETE.value)
            AnalyticsReporter.logEvent("study_group_click", params)
            // The tapped group reaches the dialog only through its confirm action, which removes it.
            ConfirmDialog.Builder.show(
                activity = activity,
                content = activity.getString(R.string.group_leave_confirm),
                confirmText = activity.getString(R.string.common_yes),
                cancelText = activity.getString(R.string.common_no),
                onConfirm = {
                    activity.viewModel.launchOnLifecycleScope(activity.viewModel.loadingState) {
                        // The group id is read from the wrap only when the user confirms. The same
                        // wrap instance is what DeleteGroupSuspendLambda later removes from the
                        // items list.
                        DeleteGroupSuspendLambda(activity.viewModel, groupInfo, groupInfo.getGroupId())
                    }
                }
            )
        }
    }

}
