package com.draratec.torralin.home.ask.main.history

import android.os.Bundle
import com.draratec.torralin.home.ask.main.AskFragment

/**
 * A past conversation opened from history (in ChatHistoryDialog): the Ask chat on the messages of
 * the conversation its arguments name.
 */
class ChatHistoryFragment : AskFragment() {

    override fun initArgumentsData(arguments: Bundle) {
        super.initArgumentsData(arguments)
        viewModel.conversationId = arguments.getLong("conversionId")
        viewModel.questionId = arguments.getLong("questionId")
    }

    override fun initData() {
        super.initData()
        viewModel.loadHistory().observe(this) { setChatMessages(it) }
    }

    /** Shown over whichever screen opened it, so no keyboard padding of the home screen. */
    override fun updateBottomPadding() = Unit
}
