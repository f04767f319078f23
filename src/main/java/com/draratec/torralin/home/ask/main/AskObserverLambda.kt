package com.draratec.torralin.home.ask.main

import androidx.fragment.app.Fragment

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

            // Kind 1, the report dialog's pick of a question type, is left with ReportTypeDialog (not built).
            else -> Unit
        }
    }
}
