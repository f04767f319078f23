/*
 * Click handler that hides the soft keyboard for the bottom view's edit field, then invokes
 * selectImage. The keyboard is hidden even when selectImage is null.
 */
package app.studygroup.meetinguser

import android.view.View
import app.touch.DebouncedClickListener
import com.draratec.torralin.home.hub.studygroup.chat.view.StudyGroupBottomView
import com.blankj.utilcode.util.KeyboardUtils

class SelectImageClick(val bottomView: StudyGroupBottomView) : DebouncedClickListener(200) {
    override fun onDebouncedClick(v: View) {
        KeyboardUtils.hideSoftInput(bottomView.binding.edit)
        bottomView.selectImage?.invoke()
    }
}
