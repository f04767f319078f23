package com.draratec.torralin.common.im.entity

import androidx.lifecycle.m_2
import app.api.ApiError
import com.draratec.torralin.common.im.wrap.MessageWrap
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class AIStream(val lifecycleOwner: m_2?, val onStreamListener: StreamListener) {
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
    private val maxPendingStreams = 10

    interface StreamListener {
        suspend fun requestStream(streamId: String, message: MessageWrap, isResume: Boolean)
        fun onError(message: MessageWrap, error: ApiError, responseCode: Int)
    }
}
