/*
 * Click handler that passes the title view's current muted value to its muteClick callback, if one
 * is set.
 */
package app.studygroup.meetinguser

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupTitleView

class MuteClick(val titleView: StudyGroupTitleView) : DebouncedClickListener(200) {
    override fun onDebouncedClick(v: View) {
        titleView.muteClick?.invoke(titleView.muted)
    }
}
