package okhttp3.internal

import I9.i_2
import I9.k_2

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

/** A request body whose entire content is contained in a byte string. It can be safely sent multiple times  */
private class SourceRequestBody(val type: MediaType, val source: k_2) : RequestBody() {

    override fun contentLength(): Long {
        // The length is read from the source on each call rather than stored.
        return source.e().toLong()
    }

    override fun contentType(): MediaType {
        return type
    }

    @Throws(IOException::class)
    override fun writeTo(sink: i_2) {
        // The same source is written on every call.
        sink.E(source)
    }
}
