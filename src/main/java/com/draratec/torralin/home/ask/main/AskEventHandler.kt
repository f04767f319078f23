/*
 * Dispatches one callback by kind: 0 forwards a copy click to the chat list, and any other value
 * sends an OCR result to a crop view model.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.home.orc.crop.CropViewModel
import com.caldazo.chatview.entity.ChatListEventClick
import ocr.PhotoOcrResult

class AskEventHandler(val kind: Int, val owner: Any?, val argument: Any?) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The passed value is ignored, and owner and argument must match kind or the casts throw.
        when (kind) {
            0 -> {
                (owner as AskFragment).binding.chatListView
                    .onCopyMessageClick
                    .invoke(argument as ChatListEventClick)
            }
            else -> {
                val viewModel = owner as CropViewModel
                viewModel.classifiedEvent.sendValue(argument as PhotoOcrResult)
            }
        }
    }
}
