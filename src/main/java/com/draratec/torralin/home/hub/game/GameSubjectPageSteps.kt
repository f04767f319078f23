package com.draratec.torralin.home.hub.game
import list.adapter.MultiTypeListAdapter.Companion.submitList

import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.network.model.GameSubject
import com.draratec.torralin.common.network.model.MathGameResult
import com.draratec.torralin.common.stat.AnalyticsReporter

// The subject picker's case of the merged dispatcher app.actions.ActionHandler: its other cases call screens still out of the
// build, so GameSubjectSelectActivity's imports name these classes, same arguments, until those compile.

/** ActionHandler's picker case (9): a subject's play button saves it as the user's game subject on the server. */
class GameSubjectActionHandler(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        val subject = arg as GameSubject
        val activity = target as GameSubjectSelectActivity
        // source is "1" when fromMap is false and "2" when it is true.
        AnalyticsReporter.logEvent("grade_algebra_click", mutableMapOf("source" to if (!activity.fromMap) "1" else "2"))
        val viewModel = activity.viewModel
        viewModel.launchOnLifecycleScope(state = viewModel.loadingState, showError = true) {
            viewModel.updateGameSubject(subject)
        }
        return Unit
    }
}

