/*
 * Click handler that forwards a tap to the bottom view's cameraClick callback. It does nothing
 * while that callback is null.
 */
package app.studygroup.meetinguser

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupBottomView

class CameraClick(val bottomView: StudyGroupBottomView) : DebouncedClickListener(200) {
    override fun onDebouncedClick(v: View) {
        bottomView.cameraClick?.invoke()
    }
}
