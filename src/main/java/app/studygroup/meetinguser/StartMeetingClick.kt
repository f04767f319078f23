/*
 * Click handler that forwards a tap to the title view's startMeeting callback. It does nothing
 * while that callback is null.
 */
package app.studygroup.meetinguser

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupTitleView

class StartMeetingClick(val titleView: StudyGroupTitleView) : DebouncedClickListener(200) {
    override fun onDebouncedClick(v: View) {
        titleView.startMeeting?.invoke()
    }
}
