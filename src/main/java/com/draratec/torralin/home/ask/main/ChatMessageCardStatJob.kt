/*
 * Logs an analytics event when a chat message card is shown, picked by the message's numeric type:
 * 12, 18 and 19 each log their own event name. A null message or any other type logs nothing.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.stat.AnalyticsReporter
import com.caldazo.chatview.entity.ChatListMessage
import app.ui2.TextUtils2
import app.ui2.TextUtils2.base64Decode

class ChatMessageCardStatJob(
    private val message: ChatListMessage?,
    private val fragment: AskFragment,
) {

    fun run() {
        message?.takeIf { it.type == 12 }?.apply {
            AnalyticsReporter.logEvent("math_mode_card_show")
        }

        message?.takeIf {
            it.type == 18
        }?.apply {
            AnalyticsReporter.logEvent("scholarship_start_card_show")
        }
        message?.takeIf {
            it.type == 19
        }?.apply {
            // Type 19 logs one event per scholarship with its base64-decoded title, so three
            // entries log three events and a null list logs none.
            this.scholarships?.forEach {
                val title = it.title.base64Decode()
                // Source is "1" only when the fragment's scene equals "scholarship". Type is "2"
                // only while a reload is pending. Both are read again on each pass.
                val source = if (fragment.scene == "scholarship") "1" else "2"
                val type = if (fragment.pendingReload) "2" else "1"
                AnalyticsReporter.logEvent(
                    "scholarship_recommend_card_show",
                    mapOf(
                        "title" to title,
                        "source" to source,
                        "type" to type
                    )
                )
            }
        }
    }
}
