package com.draratec.torralin.home.ask.main.history

import com.draratec.torralin.home.ask.main.AskFragment

/**
 * One past conversation in the history chat dialog: the Ask chat page over the conversation (and
 * question) its arguments name ("conversionId", "questionId").
 */
class ChatHistoryFragment : AskFragment() {

    override fun initData() {
        super.initData()
        val args = arguments ?: return
        val conversation = Pair(args.getLong("conversionId"), args.getLong("questionId"))
        // Once the chat page is set up, so the loaded messages reach it.
        binding.root.post { updateConversion(conversation, false) }
    }
}
