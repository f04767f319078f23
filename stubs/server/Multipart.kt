// Stand-in for the app's backend API server (part): reading the multipart uploads clients send.
package server

/** Splits a multipart/form-data body into its parts. */
object Multipart {
    class Part(val name: String, val fileName: String?, val contentType: String?, val data: ByteArray) {
        val text get() = String(data, Charsets.UTF_8)
    }

    fun parse(contentType: String, body: ByteArray): List<Part> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"').takeIf { it.isNotEmpty() } ?: return emptyList()
        val delimiter = "--$boundary".toByteArray()
        val parts = mutableListOf<Part>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val from = start + delimiter.size
            if (from + 1 < body.size && body[from] == '-'.code.toByte() && body[from + 1] == '-'.code.toByte()) break
            val next = indexOf(body, delimiter, from)
            if (next < 0) break
            val chunk = body.copyOfRange(from + 2, next - 2)
            val split = indexOf(chunk, "\r\n\r\n".toByteArray(), 0)
            val head = String(chunk, 0, split, Charsets.UTF_8).split("\r\n")
            val disposition = head.firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
            parts += Part(
                Regex("""name="([^"]*)"""").find(disposition)?.groupValues?.get(1).orEmpty(),
                Regex("""filename="([^"]*)"""").find(disposition)?.groupValues?.get(1),
                head.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim(),
                chunk.copyOfRange(split + 4, chunk.size)
            )
            start = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
