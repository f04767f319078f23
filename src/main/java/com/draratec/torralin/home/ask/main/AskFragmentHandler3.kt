/*
 * Routes one callback to one of two behaviours chosen by kind. Kind 0 treats the argument as a
 * chat click and has the fragment regenerate the clicked message. Any other kind treats the
 * argument as a result list, which either resets the send state with an error toast or adds a new
 * chat message that the fragment fills with the encoded results.
 */
package com.draratec.torralin.home.ask.main

import app.ui2.TextUtils2
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.strings.R
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.learning.entity.DeepGoogleEntity
import app.ui2.TextUtils2.base64Encode

class AskFragmentHandler3(val kind: Int, val fragment: AskFragment): Function1<Any,Unit> {
    override fun invoke(t: Any) {
        when(kind) {
            0 -> {
                val message = (t as ChatListEventClick).message
                if (message != null) {
                    fragment.regenerateMessage(message)
                }
            }
            else -> when (val data = t as List<DeepGoogleEntity>) {
                // The match uses list equality, so any empty list lands here, not only this
                // instance. An empty result ends sending and reports a network error.
                emptyList<Any>() -> {
                    (fragment.viewModel as AskViewModel).sendStateLiveData.sendValue(AskViewModel.SendState.IDLE)
                    fragment.showToast(fragment.getString(R.string.net_work_error), 0)
                }
                else -> {
                    val chatListMessage = ChatListMessage(type = 12)
                    (fragment.viewModel as AskViewModel).messages.add(chatListMessage)
                    fragment.binding.chatListView.addMessage(chatListMessage)
                    var toList = data.map{
                        // Every text and link field of the copy is base64-encoded before it
                        // reaches the fragment, and the copy leaves the incoming entity unchanged.
                        val newEntity = it.copy(
                            title = it.title.base64Encode(),
                            desc = it.desc.base64Encode(),
                            time = it.time.base64Encode(),
                            image = it.image.base64Encode(),
                            videoUrl = it.videoUrl.base64Encode(),
                            url = it.url.base64Encode())
                        newEntity
                    }
                    fragment.updateLastMessage(chatListMessage, true, videos = toList)
                }
            }
        }
    }
}
