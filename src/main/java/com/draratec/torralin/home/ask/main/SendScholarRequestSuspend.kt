package com.draratec.torralin.home.ask.main

import com.caldazo.base.H5View

suspend fun AskFragment.sendScholarRequestSuspend() {
    val chatListView: H5View = binding.chatListView
    // The page's scholar button is disabled before the message is sent with the current GPT-4
    // toggle state.
    chatListView.evaluateJsWhenReady("window.disableScholarBtn();", null)
    sendMessage(
        "<|endoftext|>", false, type = 0, sendType = SendType.SEND,
        isGpt4 = binding.gpt4ToggleView.toggle
    )
}
