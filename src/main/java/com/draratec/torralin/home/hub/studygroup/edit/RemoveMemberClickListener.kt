/*
 * Handles taps on a member's remove control. For groups the user owns, it shows a yes/no confirm
 * dialog whose confirm action is a RemoveMemberAction bound to the tapped member.
 */
package com.draratec.torralin.home.hub.studygroup.edit

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter
import com.draratec.torralin.common.im.wrap.GroupMembersInfoWrap
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.strings.R

class RemoveMemberClickListener(
    private val activity: StudyGroupEditActivity
) : BaseQuickAdapter.OnItemChildClickListener<GroupMembersInfoWrap> {
    override fun onItemClick(
        adapter: BaseQuickAdapter<GroupMembersInfoWrap, *>,
        view: View,
        position: Int
    ) {
        val data = adapter.getItem(position)
        // Null items are ignored, as are members not flagged as belonging to the user's own group.
        // fetchPage sets that flag on each loaded member.
        if (data != null && data.isMyGroup) {
            ConfirmDialog.Builder.show(
                activity,
                title = activity.getString(R.string.meeting_remove_user_title),
                content = activity.getString(R.string.meeting_remove_user_desc),
                confirmText = activity.getString(R.string.common_yes),
                cancelText = activity.getString(R.string.common_no),
                onConfirm = RemoveMemberAction(activity, data)
            )
        }
    }
}
