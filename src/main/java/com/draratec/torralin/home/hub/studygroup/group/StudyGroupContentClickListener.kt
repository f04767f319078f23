/*
 * Handles a tap on a study group row's content area, the same way the chat button does. It looks
 * up the group at the tapped position, opens its chat, and logs study_group_click with the CHAT
 * class. A position with no item returns before navigating or logging.
 */
package com.draratec.torralin.home.hub.studygroup.group

import android.view.View
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.stat.AnalyticsReporter as EventTracker
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.utils.AppNavigator
import com.chad.library.adapter4.BaseQuickAdapter

class StudyGroupContentClickListener: BaseQuickAdapter.OnItemChildClickListener<GroupInfoWrap> {
    override fun onItemClick(
        adapter: BaseQuickAdapter<GroupInfoWrap, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position) as GroupInfoWrap?
        if(item == null) return
        // A null groupID becomes an empty string here, so navigation still runs.
        AppNavigator.navigateToStudyGroupChat(item.data.groupID.orEmpty())
        val params = LinkedHashMap<String, Any>()
        params["class"] = AnalyticsReporter.EventType.CHAT.value
        EventTracker.logEvent("study_group_click", params)
    }
}
