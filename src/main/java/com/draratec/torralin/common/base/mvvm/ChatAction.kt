package com.draratec.torralin.common.base.mvvm

import agent.AgentInfo

/** What changes the second chat's drawer state (see ChatViewModel): a chat's badge, the chat list, a reset. */
sealed class ChatAction {
    /** A chat with a new answer: its badge shows and the unread count grows. */
    data class Badge(val chat: AgentInfo) : ChatAction()

    /** A chat whose newest answer has not been dismissed yet: shown again, without counting. */
    data class Item(val chat: AgentInfo) : ChatAction()

    data class SetChats(val chats: List<AgentInfo>) : ChatAction()

    /** A shown chat was dismissed: the badge goes and the count starts over. */
    object Reset : ChatAction()
}
