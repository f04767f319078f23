/*
 * Logs display events for the cards carried by a chat message. Type 12 and type 18 each log one
 * fixed event, and type 19 logs one recommendation event for each scholarship entry.
 */
package com.draratec.torralin.home.ask2

import app.ui2.TextUtils2.base64Decode as safeString
import com.draratec.torralin.common.stat.EventTracker
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ScholarshipAdvisor

suspend fun trackMessageCards(
    chatListMessage: ChatListMessage?,
    fragment: ChatListFragment
) {
    if (chatListMessage?.type == 12) {
        EventTracker.logEvent("math_mode_card_show")
    }
    if (chatListMessage?.type == 18) {
        EventTracker.logEvent("scholarship_start_card_show")
    }
    // A null message, or any type other than 19, ends the function here. A null scholarships list
    // logs nothing.
    if (chatListMessage == null || chatListMessage.type != 19) return
    chatListMessage.scholarships?.forEach { item: ScholarshipAdvisor ->
        val title = safeString(item.title)
        val source = fragment.agent.agentType.toString()
        // If agentType renders as "scholarship", the source becomes "1". Any other value, "tutor"
        // for example, becomes "2".
        val sourceLabel = if (source == "scholarship") "1" else "2"
        EventTracker.logEvent(
            "scholarship_recommend_card_show",
            mapOf(
                Pair("title", title),
                Pair("source", sourceLabel),
                Pair("type", "1")
            )
        )
    }
}
