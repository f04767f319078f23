/*
 * Each invoke builds or fetches one component chosen by the kind fixed at construction, so
 * repeated calls usually yield fresh instances. Some kinds return Unit and act only by side
 * effect. Kind 4 performs navigation on every call. Any kind outside 0 to 6 falls through to the
 * learning dialog.
 */
package app.ui

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.aleyn.router.LRouter
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.common.views.game.GameProcessAdapter
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningDialog
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditAdapter
import com.draratec.torralin.home.orc.view.OcrTabAdapter
import com.draratec.torralin.strings.R
import prompt.PromptItem

class AskComponentSupplier(val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> OcrTabAdapter()
        // Kind 1 has no effect and returns Unit.
        1 -> Unit
        2 -> GameProcessAdapter()
        3 -> {
            // Billing client bound to the purchases listener: the one PayHelper builds.
            PayHelper.getBillingClient()
        }
        4 -> {
            // Navigates from whichever activity is on top at call time, so the route opens again
            // on each invoke.
            LRouter.build("/quavaro/DeepLearning").withBoolean("showExample", true).navigation(ActivityUtils.getTopActivity())
            Unit
        }
        5 -> {
            // Both prompt texts are resolved from app string resources when invoked, so they
            // follow the current locale.
            listOf(
                PromptItem(Utils.getApp().getString(R.string.ask_prompt_explain)),
                PromptItem(Utils.getApp().getString(R.string.ask_prompt_tell_me_more))
            )
        }
        6 -> StudyGroupEditAdapter()
        else -> AdvanceLearningDialog()
    }
}
