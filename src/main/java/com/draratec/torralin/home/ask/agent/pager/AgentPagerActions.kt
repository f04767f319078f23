package com.draratec.torralin.home.ask.agent.pager

import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.main.ChatContextStore

// The agent pager's case of the merged dispatcher BaseActionFunction (1): the title bar's new-chat button.

/** The title bar's new chat: the current Ask page starts over with its seed messages. */
class AgentPagerNewChat(private val target: Any, private val actionId: Int) : () -> Any? {
    override fun invoke(): Any? {
        val current = (target as AgentPagerFragment).currentAskFragment ?: return Unit
        val vm = current.viewModel
        // Captured before the reset, so the event and the share title see the old chat.
        val hasMessages = vm.hasHistory()
        AnalyticsReporter.logEvent("new_chat_click", linkedMapOf("type" to if (hasMessages) "2" else "1"), 4)
        vm.resetConversation()
        ChatContextStore.clearHistory(vm.pageScene)
        current.clearChatView()
        if (hasMessages) current.hideShareTitle()
        val messages = vm.defaultMessages()
        messages.forEach { vm.addMessage(it) }
        current.loadMessages(messages)
        return Unit
    }
}

