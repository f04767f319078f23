/*
 * Creates a conversation, stores and publishes its id through the view model, then sets the view
 * model's loading flag. When the input text is empty, it first sends an image-OCR attachment built
 * from the given url to that conversation.
 */
package com.draratec.torralin.home.ask.main

import app.model.AttachmentType
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.network.model.Attachment
import com.draratec.torralin.common.network.model.ConversationMessageBody
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.repository.BookmarkRepository

class CreateConversationAndSaveMessageCoroutine(
    private val viewModel: AskViewModel,
    private val inputText: String,
    private val url: String
) {
    suspend fun run() {

        val conversationResponse = BookmarkRepository.createConversation(CreateConversationBody(false))

        // This must run before the branch below, because the message body there reads
        // conversationId to address the conversation.
        viewModel.conversationId = conversationResponse.id
        viewModel.conversationIdLiveData.sendValue(viewModel.conversationId)

        if (inputText.isNotEmpty()) {
            viewModel.loadingLiveData.sendValue(true)
        } else {
            // No text input: save an empty message carrying the OCR image attachment
            val quavaRoRepositoryApi = QuavaRoRepository.api
            val joinPathUrl = QuavaRoRepository.getAuthorizationHeader()
            val att = Attachment(url, AttachmentType.IMAGEOCR.value)
            // The body carries only the conversation id and the attachment. Its other fields are
            // blank strings or zeros, and the call is made with the authorization header.
            quavaRoRepositoryApi.updateUserInfo(joinPathUrl, ConversationMessageBody(viewModel.conversationId, "", 0L, "", 0, attachment = att))
            viewModel.loadingLiveData.sendValue(true)
        }
    }
}
