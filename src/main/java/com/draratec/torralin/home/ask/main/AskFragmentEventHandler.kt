package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.sendValue
import com.caldazo.chatview.entity.ChatListMessage

/**
 * Type 0: value must be a Boolean reset flag, and any other value makes the cast throw (the
 * other version's candidate-click case, whose fragment members this one lacks, is left out).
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
                    fragment.smartPdfViewModel.uploading.sendValue(false)
                }
            }
        }
    }
}
