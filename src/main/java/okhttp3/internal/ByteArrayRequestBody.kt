package okhttp3.internal

import okio.BufferedSink

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

/** A request body whose entire content is contained in a 'ByteArray' instance. It can be safely sent multiple times  */
private class ByteArrayRequestBody(
    val type: MediaType,
    val content: ByteArray,
    val byteCount: Int,
    val offset: Int
) : RequestBody() {
    override fun contentLength(): Long {
        // Reports byteCount, not content.size; only the byteCount bytes starting at offset are
        // sent.
        return byteCount.toLong()
    }

    override fun contentType(): MediaType {
        return type
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        sink.write(content, offset, byteCount)
    }
}
