package com.draratec.torralin.home.ask.main

import com.draratec.torralin.home.ask.main.dialog.PraiseDialog
import home.actions.FeedbackActionInvoker

/**
 * Creates a [PraiseDialog], assigns its response handler and shows it with
 * the Fragment's child fragment manager.
 */
internal fun AskFragment.tryShowPraiseDialog() {
    val dialog = PraiseDialog()
    dialog.praiseData = FeedbackActionInvoker(this, 2)
    val fragmentManager = childFragmentManager
    // Using childFragmentManager ties the dialog to this fragment's lifecycle instead of the
    // activity's.
    dialog.show(fragmentManager, dialog.getLogTag())
}
