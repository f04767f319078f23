/*
 * Logs analytics events as message cards show, picking the event by the message's numeric type; a
 * null message logs nothing.
 */
package com.draratec.torralin.home.ask2

import app.ui2.TextUtils2
import com.draratec.torralin.common.stat.EventTracker
import com.caldazo.chatview.entity.ChatListMessage

fun handleMessageStats(message: ChatListMessage?, fragment: ChatListFragment) {
    if (message != null && message.type == 12) {
        EventTracker.logEvent("math_mode_card_show")
    }
    // The checks are independent, but a type can match at most one of them.
    if (message != null && message.type == 18) {
        EventTracker.logEvent("scholarship_start_card_show")
    }
    if (message != null && message.type == 19) {
        // Sends one recommend event per scholarship, with its base64-decoded title; a null
        // scholarship list sends none.
        message.scholarships?.forEach {
            val decodedTitle = TextUtils2.base64Decode(it.title)
                val type = if ("${fragment.agent.agentType}" == "scholarship"){"1"} else{"2"} // 区分来自哪里
                    EventTracker.logEvent("scholarship_recommend_card_show", mapOf(
                        "title" to decodedTitle,
                        "source" to type,
                        "type" to "1", // 固定为1
                    ))
        }

    }
}
