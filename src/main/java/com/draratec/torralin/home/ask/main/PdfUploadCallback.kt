/*
 * Handles a picked PDF by showing the selected files in the chat. If the view model already
 * reports a PDF uploaded, it sends the URI straight through sendImageUri; otherwise it marks
 * sending and starts the smart PDF flow in a coroutine.
 */
package com.draratec.torralin.home.ask.main

import android.net.Uri
import com.draratec.torralin.common.auth.UiActionHandler
import com.draratec.torralin.common.kts.launchSafely
import com.draratec.torralin.common.kts.sendValue
import com.caldazo.chatview.entity.ChatListMessage
import java.util.ArrayList

class PdfUploadCallback(
    val fragment: AskFragment,
    val selectedFiles: ArrayList<ChatListMessage>,
    val fileUri: Uri
) : (Int) -> Unit {

    override fun invoke(messageIndex: Int) {
        val fragment: AskFragment = this.fragment

        fragment.setChatMessages(selectedFiles)
        if ((fragment.viewModel).pdfUploaded) {
            fragment.sendImageUri(fileUri, messageIndex)
        } else {
            val askViewModel = fragment.viewModel
            askViewModel.sendState.sendValue(AskViewModel.SendState.SENDING)

            with(fragment.smartPdfViewModel) {
                // Polling is switched off before the new flow starts, the launched job is stored
                // in analysisJob, and failures go to UiActionHandler with code 7.
                polling = false
                launchSafely(
                    onError = { UiActionHandler(this, 7).invoke(it) },
                    block = { SmartPdfFlowCoroutine(this@with, messageIndex, fileUri).run() }
                ).apply {
                    analysisJob = this
                }
            }
        }
    }
}
