package com.draratec.torralin.home.hub.tutor

import android.view.View
import androidx.lifecycle.Observer
import com.caldazo.tutor.entity.TutorEventEntity
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.home.account.pack.SuperAiPackDialogs
import com.draratec.torralin.home.ask.main.dialog.SuperAIReadyDialog
import logging.AppLogger

// The math tutor screen's cases of the merged dispatchers (the knot: ViewCallbackLambda, callbacks.CardActionCallback,
// actions.ActionLambda): their other cases call screens or library internals out of the build, so MathTutorActivity's imports
// name these classes, same arguments.

/** The screen's debounced click: its listeners override `onSingleClick`. */
abstract class TutorSingleClick(interval: Long) : app.touch.DebouncedClickListener(interval) {
    abstract fun onSingleClick(v: View)
    override fun onDebouncedClick(v: View) = onSingleClick(v)
}

/**
 * ViewCallbackLambda's tutor case: the saved share image. The loading the export started ends, and a path whose file
 * exists opens the share dialog (ask's ShareMessageDialog) on it.
 */
class TutorShareImageSaved(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val path = p1 as String?
        val activity = target as MathTutorActivity
        activity.hideLoading()
        AppLogger.tag("MathTutor").log("share image $path")
        if (!path.isNullOrBlank() && java.io.File(path).exists()) {
            val dialog = com.draratec.torralin.home.ask.main.dialog.ShareMessageDialog()
            dialog.arguments = android.os.Bundle().apply { putString("EXTRA_PATH", path) }
            dialog.show(activity.supportFragmentManager, dialog.getLogTag())
        }
    }
}

/** CardActionCallback's tutor case: a step answered (or not) keeps the buttons in step with the status. */
class TutorStepDone(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) { com.draratec.torralin.ScreenEventHandler(target, 8).invoke(null) }
}

/** ActionLambda's tutor case: a message of the tutor is shown as a toast. */
class TutorMessage(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (target as MathTutorActivity).showToast(p1 as String?, 0)
    }
}
