package com.draratec.torralin.home.ask2.history.fragment

import com.draratec.torralin.home.ask2.ChatListFragment

/**
 * One past conversation in the second chat's history dialog: the chat page over the conversation (and question) its
 * arguments name ("conversionId", "questionId"), for the agent its "agent" argument names.
 */
class ChatHistoryFragmentV2 : ChatListFragment() {
    override fun initData() {
        super.initData()
        val args = arguments ?: return
        val conversation = Pair(args.getLong("conversionId"), args.getLong("questionId"))
        // Once the chat page is set up, so the loaded messages reach it.
        binding.root.post { updateConversation(conversation, false) }
    }
}
