package com.draratec.torralin.common.im.entity

import app.api.ApiError
import com.draratec.torralin.common.kts.launchCatch
import com.draratec.torralin.common.im.wrap.MessageWrap
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

class AIStream(val scope: CoroutineScope, val onStreamListener: StreamListener) {
    /**
     * Keyed by stream id, shared with StreamErrorCallback, which drops an entry on failure.
     */
    val streamBuffers = ConcurrentHashMap<String, Pair<StringBuffer, AtomicBoolean>>()

    /**
     * Wrapping a LinkedHashSet keeps insertion order. Iterating still needs a manual lock on the
     * set.
     */
    val pendingStreamIds: MutableSet<String> =
        Collections.synchronizedSet(LinkedHashSet())
    val maxPendingStreams = 10

    /**
     * An AI answer announced in the group chat: one still being written is streamed into its bubble, a finished one is shown
     * as it is. A stream already under way is not started again.
     */
    fun handleAIStreamMessage(message: MessageWrap) {
        val stream = message.getCustomAIStreamMsg() ?: return
        val streamId = stream.streamId.orEmpty()
        if (streamId.isBlank() || streamBuffers.containsKey(streamId)) return
        scope.launchCatch(error = StreamErrorCallback(this, streamId, message)) {
            if (stream.isDone) {
                ReceiveNewMessageCoroutine(this@AIStream, streamId, message).receive()
            } else {
                OnlineOnlyReceiver(this@AIStream, streamId, message, stream.fromUid.orEmpty(), stream.useGpt4 == true, stream.classifyId.orEmpty())
                    .receive(this)
            }
        }
    }

    interface StreamListener {
        suspend fun requestStream(streamId: String, message: MessageWrap, isResume: Boolean)
        fun onError(message: MessageWrap, error: ApiError, responseCode: Int)
    }
}
