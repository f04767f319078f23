/*
 * Attach-state listener that, whenever the watched view is attached to a window, switches the
 * bottom view's edit cursor off and then on again. Detaching does nothing.
 */
package app.studygroup.meetinguser

import android.view.View
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupBottomView

class AttachStateListener(val bottomView: StudyGroupBottomView) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        // Toggling the cursor makes it show again after re-attaching
        bottomView.binding.edit.isCursorVisible = false
        bottomView.binding.edit.isCursorVisible = true
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
