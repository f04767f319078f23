package okhttp3.internal

import okio.BufferedSink
import okio.ByteString

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

/** A request body whose entire content is contained in a byte string. It can be safely sent multiple times  */
private class SourceRequestBody(val type: MediaType, val source: ByteString) : RequestBody() {

    override fun contentLength(): Long {
        // The length is read from the source on each call rather than stored.
        return source.size.toLong()
    }

    override fun contentType(): MediaType {
        return type
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // The same source is written on every call.
        sink.write(source)
    }
}
