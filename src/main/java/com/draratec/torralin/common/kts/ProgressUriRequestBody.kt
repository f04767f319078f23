/*
 * Sends the content behind a content Uri as an OkHttp request body and reports upload progress.
 * Length and media type both come from the app's ContentResolver; the length comes from
 * uriLength's size query. writeTo streams the content to the sink in chunks of up to 8192 bytes.
 * After each chunk it calls progressCallback with the percentage sent so far, on the thread that
 * calls writeTo.
 */
package com.draratec.torralin.common.kts

import android.net.Uri
import android.provider.OpenableColumns
import appcontext.AppContextHolder
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

class ProgressUriRequestBody(
    private val uri: Uri,
    private val progressCallback: (Float) -> Unit
) : RequestBody() {



    /**
     * Returns -1 when the provider reports no size, which OkHttp treats as an unknown length.
     */
    override fun contentLength(): Long {
        return uriLength(uri)
    }

    override fun contentType(): MediaType? {
        return AppContextHolder.getApp().contentResolver.getType(uri)?.toMediaTypeOrNull()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val inputStream = AppContextHolder.getApp().contentResolver.openInputStream(uri)
            ?: throw IOException("Couldn't open content URI for reading")
        // When the sink is an okio Buffer, the stream is closed and nothing is written, so no
        // progress is reported for that pass.
        if (sink is Buffer) {
            inputStream.close()
            return
        }
        inputStream.source().use { source ->
            val bufferCopy = Buffer()
            val totalSize = uriLength(uri)
            var totalRead = 0L
            try {
                while (true) {
                    val read = source.read(bufferCopy, 8192)
                    if (read >= 0L) {
                        totalRead += read
                        // With totalSize 16384 and 8192 bytes read, progress is 0.5 and the
                        // percentage is 50.0.
                        val progress = totalRead.toDouble() / totalSize.toDouble()
                        val progressPercentage = progress * 100
                        // No progress is reported when the size is unknown (-1) or 0. Percentages
                        // are truncated to two decimals, so 33.3333 becomes 33.33.
                        if (totalSize > 0) progressCallback(
                            BigDecimal(progressPercentage.toDouble()).setScale(2, RoundingMode.DOWN)
                                .toFloat()
                        )
                        sink.write(bufferCopy, read)
                    } else {
                        break
                    }

                }
            } catch (e: Exception) {
                // Read and write failures are printed and passed to the caller as an IOException.
                e.printStackTrace()
                throw e as? IOException ?: IOException(e)
            } finally {
                source.close()
                bufferCopy.clear()
            }
        }
    }
}

/** Size in bytes of the content behind uri, as its provider reports it; -1 when unknown. */
private fun uriLength(uri: Uri): Long =
    AppContextHolder.getApp().contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
        if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else -1L
    } ?: -1L
