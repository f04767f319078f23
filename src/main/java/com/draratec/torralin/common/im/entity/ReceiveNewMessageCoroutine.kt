/*
 * Starts a fresh, non-resumed stream request for an AI answer that AIStream reports as already
 * done.
 */
package com.draratec.torralin.common.im.entity

import com.draratec.torralin.common.im.wrap.MessageWrap

class ReceiveNewMessageCoroutine(
    private val aiStream: AIStream,
    private val streamId: String,
    private val message: MessageWrap
) {
    suspend fun receive() {
        aiStream.onStreamListener.requestStream(streamId, message, false)
    }
}
