/*
 * Closes the ready dialog on click. Non-VIP users are first routed to the subscription intro, and
 * the mode picks the analytics source: the Socratic source for mode 6 and the GPT4 source
 * otherwise. VIP users only see the dialog dismissed.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.view.View
import com.aleyn.router.LRouter
import app.touch.DebouncedClickListener
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.StatSource
import appcontext.AppContextHolder

internal class SuperAIReadyClickListener(
    private val mode: Int,
    private val dialog: SuperAIReadyDialog
) : DebouncedClickListener(200L) {

    override fun onDebouncedClick(view: View) {
        // Non-VIP users are sent to the subscription intro before the dialog closes
        if(!UserInfoUtils.isCurrentUserVip()) {
            // Only mode 6 maps to the Socratic source; every other value, including unexpected
            // ones, falls through to GPT4.
            if (mode == 6) {
                val source = StatSource.SOCRATIC.source
                // The attribution event needs a non-empty source, but navigation runs whatever the
                // source is.
                if (!source.isNullOrEmpty()) {
                    AnalyticsReporter.reportAdjustEvent(
                        "subscribe_entrance_click",
                        mapOf("source" to source),
                        "ADJUST_EVENT_TOKEN"
                    )
                }
                LRouter.build("/answerai/FreeIntroduce1")
                    .withString("source", StatSource.SOCRATIC.source)
                    .navigation(AppContextHolder.getContext())
            } else {
                val source = StatSource.GPT4.source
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
            }
        }
        // Runs for VIP and non-VIP users alike, after any navigation has been requested.
        dialog.dismiss()
    }
}
