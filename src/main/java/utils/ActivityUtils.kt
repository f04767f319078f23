package utils

import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity

/** Screen refreshes run after a dialog over them closes. */
object ActivityUtils {
    /** Draws the AP question screen's current question again. */
    @JvmStatic
    fun update(activity: ApQuestionActivity) {
        activity.updateTitle()
        activity.viewModel.apEntity?.let { activity.binding.apView.setEntity(it) }
    }
}
