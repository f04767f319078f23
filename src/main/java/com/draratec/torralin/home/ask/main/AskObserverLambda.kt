package com.draratec.torralin.home.ask.main

import androidx.fragment.app.Fragment
import com.draratec.torralin.home.account.feedback.report.dialog.ReportTypeDialog
import feedback.QuestionType

/**
 * Lambda dispatcher; [kind] selects the behaviour.
 */
internal class AskObserverLambda(private val kind: Int, private val fragment: Fragment) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        return when (kind) {
            0 -> {
                (fragment as AskFragment).updateGpt4ToggleVisibility()
                Unit
            }

            else -> {
                // Any other kind requires the fragment to be a ReportTypeDialog and arg1 a
                // QuestionType; arg0 is ignored.
                val type = arg1 as QuestionType

                val dialog = fragment as ReportTypeDialog
                // The choice is stored before the dialog is dismissed.
                dialog.selectedType = type
                dialog.dismiss()
                Unit
            }
        }
    }
}
