/*
 * Error handler that AIStream gives to launchCatch for one stream: it drops that stream's pending
 * and buffer entries, then reports the failure to the listener.
 */
package com.draratec.torralin.common.im.entity

import app.api.ApiError
import com.draratec.torralin.common.im.wrap.MessageWrap
import com.draratec.torralin.strings.R
import util.StringResolver

class StreamErrorCallback(
    private val stream: AIStream,
    private val streamId: String,
    private val message: MessageWrap
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Only a stream still pending is cleaned up and reported; errors for any other stream are
        // ignored.
        if (stream.pendingStreamIds.contains(streamId)) {
            stream.pendingStreamIds.remove(streamId)
            stream.streamBuffers.remove(streamId)
            if (error is ApiError) {
                stream.onStreamListener.onError(message, error, error.responseCode)
            } else {
                // Any failure that is not an ApiError is reported as a generic network-error
                // ApiError.
                val apiError = ApiError(StringResolver.getString(R.string.net_work_error, null))
                stream.onStreamListener.onError(message, apiError, apiError.responseCode)
            }
        }
    }
}
