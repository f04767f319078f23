package com.draratec.torralin.home.hub.studygroup.group

import android.view.View
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.EventTracker
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.common.views.subscription.header.SubscriptionHeaderInfo
import com.draratec.torralin.strings.R
import i3.e_2

/**
 * Item-click handler for the study group list. A tap logs a delete event and opens a confirmation
 * dialog. Nothing is removed here.
 */
class StudyGroupDeleteClickListener(private val activity: StudyGroupListActivity) :
    e_2.c_2 {
    /**
     * If the item at the position is null, the tap does nothing.
     */
    override fun a(
        adapter: e_2<*>,
        view: View,
        position: Int,
    ) {
        (adapter.getItem(position) as GroupInfoWrap?)?.let { groupInfo ->
            val params = linkedMapOf("class" to EventTracker.EventType.DELETE.value)
            AnalyticsReporter.logEvent("study_group_click", params)
            // The tapped group reaches the dialog only through the extra.
            ConfirmDialog.Builder.show(
                context = activity,
                message = activity.getString(R.string.group_leave_confirm),
                positiveButtonText = activity.getString(R.string.common_yes),
                negativeButtonText = activity.getString(R.string.common_no),
                extra = SubscriptionHeaderInfo(2, activity, groupInfo)
            )
        }
    }

}
