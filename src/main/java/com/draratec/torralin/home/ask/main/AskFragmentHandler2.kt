/*
 * Runs one of two fragment updates by kind: kind 0 hides the share bar and clears the chat
 * selection, and any other kind hides loading and then passes a possibly null OCR result to
 * handleOcrResult in crop-only mode.
 */
package com.draratec.torralin.home.ask.main

import android.view.View
import ocr.PhotoOcrResult

internal class AskFragmentHandler2(
    val fragment: AskFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                fragment.shareMessageBottomView.visibility = View.GONE
                fragment.binding.chatListView.cancelSelect()
            }

            else -> {
                val result = p1 as PhotoOcrResult?
                fragment.hideLoading()
                fragment.handleOcrResult(result, cropOnly = true)
            }
        }
    }
}
