package com.draratec.torralin.home

import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.home.ask2.ChatListFragment

/** A prompt of the chat's prompt bar: its link opens, or its text is asked. */
class PromptClickHandler(private val fragment: ChatListFragment, private val kind: Int) : (MessageHint) -> Unit {
    override fun invoke(prompt: MessageHint) {
        val link = prompt.deepLink
        if (!link.isNullOrEmpty()) AppActions.openUrl(fragment.requireContext(), link)
        else fragment.sendMessage(prompt.message, useAdvanced = fragment.binding.gpt4ToggleView.toggle, isAiPrompt = true)
    }
}
