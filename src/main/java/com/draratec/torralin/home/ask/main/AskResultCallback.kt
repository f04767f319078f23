/*
 * Takes the Uri returned by the PDF picker for the ask screen. A file over the size cap gets a
 * too-large notice posted to the chat view. Any other file becomes a user message added to the
 * view model, and the upload is left to PdfUploadCallback once the chat page answers a
 * message-size query.
 */
package com.draratec.torralin.home.ask.main

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.caldazo.chatview.ZeroIntCallback
import com.caldazo.chatview.entity.ChatFile
import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.home.ask.main.AskPdfTooLargeRunnable
import app.ui2.TextUtils2
import app.ui2.TextUtils2.base64Encode

/**
 * The PDF picker's callback (branch 0; the other version's AP-question and OCR branches, which those
 * screens don't use, are left out).
 */
class AskResultCallback(
    private val target: Any,
    private val branch: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (branch) {
            0 -> {
                val uri = result as Uri?
                if (uri != null) {
                    val fileSize = UriUtils.getFileSize(uri)
                    val fragment = target as AskFragment
                    // The cap is 10 MiB (10,485,760 bytes), so a 12,582,912-byte file takes the
                    // too-large path, while a file of exactly 10 MiB passes.
                    if (fileSize > 10 * 1024 * 1024L) {
                        fragment.binding.chatListView
                            .post(AskPdfTooLargeRunnable(fragment, 2))
                    } else {
                        val chatMessageList = arrayListOf<ChatListMessage>()
                        val chatMessage = ChatListMessage(isMine = true)
                        chatMessage.type = 8
                        // The message carries the file name base64-encoded, the file size, zero
                        // progress, the Uri as a string and a fixed summary prompt as its content.
                        chatMessage.file = ChatFile(
                            name = UriUtils.getFileName(uri).base64Encode(),
                            type = "pdf",
                            length = UriUtils.getFileSize(uri),
                            progress = 0
                        )
                        chatMessage.attachmentUri = uri.toString()
                        chatMessage.attachmentType = "pdf"
                        chatMessage.content = "Summary this pdf file"
                        chatMessage.isCreateFlashCard = fragment.viewModel.createFlashCard
                        chatMessageList.add(chatMessage)
                        fragment.viewModel.clearInput()
                        // In flash-card mode the current chat stays visible. Otherwise the chat is
                        // cleared, loading is shown and the share title is hidden before the
                        // message is added.
                        if (!fragment.viewModel.createFlashCard) {
                            fragment.clearChatView()
                            fragment.viewModel.setLoading(loading = true)
                            fragment.hideShareTitle()
                        }
                        fragment.viewModel.addMessage(chatMessage)
                        // The script runs once the page is ready, and its answer reaches
                        // PdfUploadCallback through ZeroIntCallback, together with the one-message
                        // list and the Uri.
                        fragment.binding.chatListView
                            .evaluateJsWhenReady(
                                "window.getMessageSize();",
                                ZeroIntCallback(PdfUploadCallback(fragment, chatMessageList, uri))
                            )
                    }
                }
            }
        }
    }
}
