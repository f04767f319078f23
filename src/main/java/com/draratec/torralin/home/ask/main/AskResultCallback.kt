package com.draratec.torralin.home.ask.main

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.home.hub.ap.question.ApQuestionActivity
import com.draratec.torralin.home.orc.OcrFragment
import com.caldazo.chatview.ZeroIntCallback
import com.caldazo.chatview.entity.ChatFile
import com.caldazo.chatview.entity.ChatListMessage
import app.runnables.FragmentRunnable
import app.ui2.TextUtils2
import app.ui2.TextUtils2.base64Encode

/**
 * One callback serves several launchers. The branch decides how both the result and the target are
 * cast, so each branch only works with its own target type.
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
                    // Files over 10 * 1024 * 1024 = 10,485,760 bytes are not sent. Instead, the
                    // fragment runnable is posted to the chat view.
                    if (fileSize > 10 * 1024 * 1024L) {
                        fragment.binding.chatListView
                            .post(FragmentRunnable(fragment, 2))
                    } else {
                        val chatMessageList = arrayListOf<ChatListMessage>()
                        val chatMessage = ChatListMessage(isMine = true)
                        chatMessage.type = 8
                        // The file name is stored base64-encoded. The suffix is always "pdf",
                        // whatever file was picked.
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
                        // Outside flash card mode, the chat is cleared and loading is shown before
                        // the message is added.
                        if (!fragment.viewModel.createFlashCard) {
                            fragment.clearChatView()
                            fragment.viewModel.setLoading(loading = true)
                            fragment.hideShareTitle()
                        }
                        fragment.viewModel.addMessage(chatMessage)
                        // The current message count is read from the web view by script. The
                        // upload callback holds the message list and the uri.
                        fragment.binding.chatListView
                            .evaluateJsWhenReady(
                                "window.getMessageSize();",
                                ZeroIntCallback(PdfUploadCallback(fragment, chatMessageList, uri))
                            )
                    }
                }
            }

            // Any returned data closes the question screen through a back press. The result code
            // is not checked.
            1 -> {
                val activityResult = result as ActivityResult
                if (activityResult.data != null) {
                    (target as ApQuestionActivity).onBackPressedDispatcher.onBackPressed()
                }
            }

            else -> {
                // Every branch other than 0 and 1 treats the target as an OcrFragment.
                val uri = result as Uri?
                if (uri != null) {
                    val fragment = target as OcrFragment
                    fragment.viewModel.gotoCropImage(
                        fragment.requireContext(),
                        uri,
                        false,
                        fragment.binding.vMask.mCropViewRect,
                        fragment.binding.gpt4ToggleView.toggle,
                        false
                    )
                }
            }
        }
    }
}
