/*
 * Opens the chat history dialog for one file. The file id goes into both the intent and the dialog
 * arguments, and the dialog is shown only after the suspending wait for that file's embedding
 * returns.
 */
package com.draratec.torralin.home.ask.history

import android.content.Intent
import android.os.Bundle
import com.draratec.torralin.home.ask.main.history.ChatHistoryDialog
import app.ui2.unboxLongOrZero

internal class GotoAskAction(
    private val intent: Intent,
    private val refId: Long,
    private val bundle: Bundle,
    private val fragment: HistoryItemFragment
) {
    suspend operator fun invoke() {
        intent.putExtra("fileId", refId)
        bundle.putLong("fileId", refId)
        fragment.waitForFileEmbedding(refId)
        ChatHistoryDialog().apply {
            arguments = bundle
            this.show(fragment.childFragmentManager, getLogTag())
        }
    }
}
