/*
 * Routes chat callbacks to the fragment, with kind choosing the handler. Kind 0 handles a click on
 * a chat list item: it hides the keyboard and resends the stored message at the clicked index. Any
 * other kind treats the value as an error Triple of (code, msg, isMore) and hides loading first.
 * Code 1014 is shown as a question bubble plus a "no relevant content" reply; every other code
 * goes to viewModel.handleError.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.chatview.entity.ChatListMessage
import ext.orZero
import com.blankj.utilcode.util.KeyboardUtils

class AskChatEventHandler(
    private val fragment: AskFragment,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any): Unit {
        when (kind) {
            0 -> {
                val it = value as ChatListEventClick
                // requireActivity throws when the fragment is not attached, so clicks that arrive
                // after detach are dropped.
                if (fragment.isAdded && !fragment.isDetached) {
                    KeyboardUtils.hideSoftInput(fragment.requireActivity())
                    // If the index is out of range of viewModel.messages, the lookup throws; the
                    // failure is printed and never reaches the chat view.
                    runCatching {
                        fragment.resendMessage(
                            fragment.viewModel.messages[it.index],
                            it.index,
                            it.message?.state.orZero()
                        )
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
            }
            else -> {
                // The value must be a Triple<Int, String, Boolean>, or this cast throws
                // ClassCastException.
                val (code, msg, isMore) = value as Triple<Int, String, Boolean>
                fragment.hideLoading()
                // Code 1014: show the question together with a "no relevant content" reply
                if (code == 1014) {
                    // A blank msg falls back to the generic question string, so the question
                    // bubble is never empty.
                    val question = msg.ifBlank {
                        fragment.getString(R.string.ask_solve_this_question)
                    }
                    val questionMessage = ChatListMessage(question, true)
                    // isMore picks both the reply text and the avatar, so the two always match.
                    val answerMessage = ChatListMessage(
                        if (isMore) fragment.getString(R.string.main_scan_no_relevant_content) else fragment.getString(
                            R.string.main_scan_no_relevant_content_superai
                        ), avatar = ChatMessageParser.avatarUrlFor(fragment.scene, isMore)
                    )
                    fragment.viewModel.appendMessages(
                        arrayListOf(
                            questionMessage,
                            answerMessage
                        )
                    )
                    // The same two message objects go to both the view model and the chat view,
                    // which keeps them in sync.
                    fragment.setChatMessages(arrayListOf(questionMessage, answerMessage))
                    val (sendIndex, needDeleteMsg) = PromptHelper.removeDeletableMessages(
                        fragment.viewModel.messages, fragment.binding.chatListView
                    )
                    // The view model's list is replaced with the second value returned by
                    // removeDeletableMessages.
                    fragment.viewModel.messages.clear()
                    fragment.viewModel.messages.addAll(needDeleteMsg)
                    // Returning here keeps handleError from also running for code 1014.
                    return
                }
                fragment.viewModel.handleError(code)
            }
        }
    }
}
