package com.draratec.torralin.home.ask.main

import app.ui2.TextUtils2.base64Decode
import ext.orZero
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.sendValue
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.chatview.entity.ChatListMessage

/**
 * When type is 0, value must be a Boolean reset flag. For any other type it must be a
 * ChatListEventClick, and any other value makes the cast throw.
 */
class AskFragmentEventHandler(
    private val fragment: AskFragment,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val shouldReset = value as Boolean
                if (shouldReset) {
                    // A reset leaves a single type-1 message in the list and clears the PDF
                    // uploading flag.
                    val emptyMessage = ChatListMessage(type = 1)
                    fragment.viewModel.submitMessages(listOf(emptyMessage))
                    fragment.setChatMessages(listOf(emptyMessage))
                    fragment.getSmartPdfViewModel().uploading.sendValue(false)
                }
            }
            else -> {
                val click = value as ChatListEventClick
                val message = click.message
                // Clicks on type-7 messages keep the current ask state, and all other clicks
                // return it to IDLE.
                if (message == null || message.type != 7) {
                    fragment.viewModel.askState.sendValue(AskViewModel.AskState.IDLE)
                }
                val clicked = click.message
                // clickedMsgIds stops the same message from being asked twice. A null message or a
                // msgId of 0 or less is never asked, but the input is still reset and scrolled.
                if (!fragment.viewModel.clickedMsgIds.contains(clicked?.msgId.orZero())) {
                    if (clicked != null && clicked.msgId > 0L) {
                        fragment.viewModel.clickedMsgIds.add(clicked.msgId)
                        if (fragment.viewModel.clickedMsgIds.size >= 5) {
                            fragment.viewModel.clickedMsgIds.remove(0L)
                        }
                        // The question is base64 decoded in place on the clicked message before it
                        // is asked.
                        clicked.question = clicked.question.base64Decode()
                        fragment.askQuestion(clicked, null)
                    }
                    fragment.resetInputState()
                    fragment.scrollToBottom()
                }
                // This runs on every click, repeats included.
                fragment.launchWithOwner {
                    fragment.onMessageEventClick(message)
                }
            }
        }
    }
}
