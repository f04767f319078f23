package com.draratec.torralin.home.hub.studygroup.edit

import android.view.View
import i3.e_2
import com.draratec.torralin.common.im.wrap.GroupMembersInfoWrap
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.strings.R

class RemoveMemberClickListener(
    private val activity: StudyGroupEditActivity
) : e_2.c_2 {
    override fun a(
        adapter: e_2,
        view: View,
        position: Int
    ) {
        val data = adapter.getItem(position) as GroupMembersInfoWrap?
        if (data != null && data.isMyGroup) {
            ConfirmDialog.Builder.show(
                activity,
                title = activity.getString(R.string.meeting_remove_user_title),
                desc = activity.getString(R.string.meeting_remove_user_desc),
                leftStr = activity.getString(R.string.common_yes),
                rightStr = activity.getString(R.string.common_no),
                callback = RemoveMemberAction(activity, data)
            )
        }
    }
}
