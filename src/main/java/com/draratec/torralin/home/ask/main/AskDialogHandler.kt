/*
 * Handles three ask-screen callbacks by kind: kind 0 selects all chat text through JavaScript and
 * logs a share click, kind 1 shows or hides the loading dialog according to a Boolean, and any
 * other kind shows a non-null message list.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.stat.AnalyticsReporter
import com.caldazo.chatview.entity.ChatListMessage

internal class AskDialogHandler(
    val fragment: AskFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                fragment.binding.chatListView.evaluateJsWhenReady("window.selectAll();", null)
                AnalyticsReporter.logEvent(
                    "share_message_click",
                    mutableMapOf("class" to "3")
                )
            }

            1 -> {
                val loading = p1 as Boolean
                // When loadingDialog is null, both safe calls skip without error.
                if (loading) fragment.loadingDialog?.show() else fragment.loadingDialog?.dismiss()
            }

            else -> {
                fragment.showMessages((p1 as List<ChatListMessage>?)!!)
            }
        }
    }

}
