/*
 * Disables the page's scholar button through JavaScript, then sends a fixed question as a SEND
 * action, with useSuperAi taken from the toggle.
 */
package com.draratec.torralin.home.ask.main

import com.caldazo.base.H5View

suspend fun AskFragment.sendScholarRequest() {
    val chatListView: H5View = binding.chatListView
    chatListView.evaluateJsWhenReady("window.disableScholarBtn();", null)
    sendQuestion(
        "<|endoftext|>", false, msgType = 0, action = AskAction.SEND,
        useSuperAi = binding.gpt4ToggleView.toggle
    )
}
