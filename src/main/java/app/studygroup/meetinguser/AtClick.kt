/*
 * Click handler for the bottom bar's mention button. It first reports an AT analytics event for
 * the group, then calls insertMentionIfAbsent on the bottom view.
 */
package app.studygroup.meetinguser

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.stat.AnalyticsReporter as EventTracker
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupBottomView

class AtClick(val bottomView: StudyGroupBottomView) : DebouncedClickListener(200) {
    override fun onDebouncedClick(v: View) {
        EventTracker.track(bottomView.groupId, EventTracker.StatCategory.AT, null)
        bottomView.insertMentionIfAbsent()
    }
}
