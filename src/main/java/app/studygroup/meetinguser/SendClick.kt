package app.studygroup.meetinguser

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupBottomView

/**
 * Uses 500 instead of the base's default debounce.
 */
class SendClick(val bottomView: StudyGroupBottomView) : DebouncedClickListener(500) {
    override fun onDebouncedClick(v: View) {
        // The 11 below must match QuavaRoMarker.prefix length.
        var text = bottomView.binding.edit.text.toString()
        // Drop the leading 11-character "@Answer.AI " mention
        if (bottomView.hasMentionSpan()) text = text.drop(11)
        bottomView.sendMessage?.invoke(text)
    }
}
