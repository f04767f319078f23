/*
 * Dispatches three kinds of input-area events by the kind given at construction. Kind 0 hands a
 * hint to the shortcut click, and kind 1 applies a send state to the input view. Any other kind
 * takes a route parameter and acts on it only when the fragment's scene is "answer-ai", choosing
 * the action from the extra chat type.
 */
package com.draratec.torralin.home.ask.main

import appcontext.AppContextHolder
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ChatOptions
import util.StringResolver
import app.navigation.MainTabRouteParam

class AskToolSelectHandler(private val askFragment: AskFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val fragment = askFragment
        when (kind) {
            0 -> {
                fragment.onShortcutClick(p1 as MessageHint, null)
            }
            1 -> {
                fragment.binding.inputView.applySendState(p1 as AskViewModel.SendState)
            }
            else -> {
                val param = p1 as MainTabRouteParam
                // In any other scene the route parameter is ignored.
                if (fragment.scene == "answer-ai") {
                    // The scholarshipAdvisor, AITutor and counselorAI cases are empty and do
                    // nothing; they also keep those types out of startScene below.
                    when (param.extraChatType) {
                        "scholarshipAdvisor" -> {
                        }
                        "flashCard" -> {
                            // The chat is reset, the view cleared and flash-card mode set before
                            // the intro message is added, so the intro is the only message shown.
                            fragment.viewModel.resetChat()
                            fragment.clearChatView()
                            fragment.viewModel.setFlashCardMode(true)
                            val viewModel = fragment.viewModel
                            val content = AppContextHolder.getContext().getString(R.string.flash_card_create_desc)
                            // Three fixed choices, indexed 0 to 2, all tagged "flashcard".
                            val options = listOf(
                                ChatOptions(value = "scan_note", text = AppContextHolder.getContext().getString(R.string.flash_card_create_scan), index = 0, type = "flashcard"),
                                ChatOptions(value = "upload_pdf", text = AppContextHolder.getContext().getString(R.string.flash_card_create_upload), index = 1, type = "flashcard"),
                                ChatOptions(value = "subject_grades", text = AppContextHolder.getContext().getString(R.string.flash_card_create_grade), index = 2, type = "flashcard")
                            )
                            val emojiJ = ChatListMessage(content = content, type = 6, options = options)
                            viewModel.addMessage(emojiJ)
                            fragment.setChatMessages(listOf(emojiJ))
                            fragment.hideShareTitle()
                        }
                        "AITutor" -> {
                        }
                        "pdf" -> {
                            val inputView = fragment.binding.inputView
                            // While a reply is still being generated, a toast is shown and no
                            // picker is opened.
                            if (inputView.askViewModel.sendState.value == AskViewModel.SendState.SENDING) {
                                ToastUtils.showToast(StringResolver.resolve(R.string.ask_generating_not_complete, null))
                            } else if (AuthManager.checkLogin(inputView.askFragment.requireActivity())) {
                                val askViewModel = inputView.askViewModel
                                askViewModel.isFlashCardPdf = false
                                // The current time is sent as the event value, so two selections
                                // in a row still carry different values.
                                askViewModel.selectPdfEvent.sendValue(System.currentTimeMillis())
                            }
                        }
                        "counselorAI" -> {
                        }
                        else -> {
                            // A null chat type becomes an empty string scene name.
                            fragment.startScene(param.extraChatType.orEmpty(), null)
                        }
                    }
                }
            }
        }
    }
}
