package app.ui

import A2.U_2
import A2.a0_2
import A2.b_2
import A2.h_2
import A2.n_2
import G2.K_2
import com.aleyn.router.LRouter
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.common.views.game.GameProcessAdapter
import com.draratec.torralin.home.ask.advancelearning.AdvanceLearningDialog
import com.draratec.torralin.home.hub.studygroup.edit.StudyGroupEditAdapter
import com.draratec.torralin.home.orc.view.OcrTabAdapter
import com.draratec.torralin.strings.R
import prompt.PromptItem

/**
 * Each kind builds a different object. Kinds 1 and 4 return Unit, and any kind outside 0 to 6 gets
 * the dialog.
 */
class AskComponentSupplier(val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> OcrTabAdapter()
        1 -> Unit
        2 -> GameProcessAdapter()
        3 -> {
            // Billing client bound to the purchases listener
            val applicationContext = K_2.a()
            b_2.a_2(applicationContext).run {
                c = PayHelper.purchaseLock
                a = n_2()
                // A null context, listener or pending setting throws IllegalArgumentException, so
                // no client is built.
                if (applicationContext == null) throw IllegalArgumentException("Please provide a valid Context.")
                if (c == null) throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
                if (a == null) throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
                if (c != null) {
                    val pending = a
                    val listener = c
                    // a() picks between the two client constructors. The same pending settings,
                    // context and listener go to either one.
                    if (a()) {
                        U_2(pending, applicationContext, listener)
                    } else {
                        h_2(pending, applicationContext, listener)
                    }
                } else {
                    val pending = a
                    if (a()) {
                        U_2(pending, applicationContext)
                    } else {
                        h_2(pending, applicationContext)
                    }
                }
            }
        }
        4 -> {
            // Navigation opens with showExample set to true. The caller gets Unit, not the
            // navigation result.
            LRouter.build("/quavaro/DeepLearning").withBoolean("showExample", true).navigation(G2.a_2.a())
            Unit
        }
        5 -> {
            // Both strings are looked up on every call and never cached.
            listOf(
                PromptItem(a0_2.f().getString(R.string.ask_prompt_explain)),
                PromptItem(a0_2.f().getString(R.string.ask_prompt_tell_me_more))
            )
        }
        6 -> StudyGroupEditAdapter()
        else -> AdvanceLearningDialog()
    }
}
