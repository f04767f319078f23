/*
 * Handles a click on the ask entrance for two hosts, chosen by mode. Mode 0 reports an attribution
 * event, routes to the subscription intro and closes the run-out dialog. Any other mode sends
 * signed-out users to login, and otherwise opens the host's camera and logs an entrance event.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.view.View
import com.aleyn.router.LRouter
import app.touch.DebouncedClickListener
import app.askinput.NoOpNavCallback
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import com.draratec.torralin.home.ask.main.view.AskInputView
import app.router.RouteBuilder as RouteBuilders
import appcontext.AppContextHolder
import bundles.BundleBuilder

/**
 * dialog is typed Any and cast inside onDebouncedClick, so mode 0 must come with a
 * SuperAIRunOutDialog and any other mode with an AskInputView. A mismatched pair throws
 * ClassCastException on click.
 */
internal class AskEntranceClickListener(
    private val dialog: Any,
    private val mode: Int
) : DebouncedClickListener(200L) {

    override fun onDebouncedClick(view: View) {
        // Mode 0 upgrades from the run-out dialog; any other mode opens the ask input camera
        when(mode) {
            0 -> {
                val source = StatSource.GPT4.source
                // The attribution event is skipped when the source is null or empty, but the
                // navigation below still runs with that same value.
                if (!source.isNullOrEmpty()) {
                    AnalyticsReporter.reportAdjustEvent(
                        "subscribe_entrance_click",
                        mapOf("source" to source),
                        "ADJUST_EVENT_TOKEN"
                    )
                }
                LRouter.build("/answerai/FreeIntroduce1")
                    .withString("source", StatSource.GPT4.source)
                    .navigation(AppContextHolder.getContext())
                (dialog as SuperAIRunOutDialog).dismiss()
            }
            else -> {
                // Signed-out users go to login with an empty source, and no entrance event is
                // logged for them.
                if (!UserManager.isLoggedIn()) {
                    RouteBuilders.build("/quavaro/Login", null, 2, null, BundleBuilder.create())
                        .withString("source", "")
                        .navigation(AppContextHolder.getContext(), NoOpNavCallback())
                } else {
                    (dialog as AskInputView).camera.invoke()

                    AnalyticsReporter.logEvent(
                        "askai_input_entrance",
                        mapOf("class" to "1"),
                    )
                }
            }
        }
    }
}
