// Stand-in for Luban-turbo (com.forjrking.lubankt, image compression, not served): decodes the picture and writes it as JPEG/PNG/WEBP into the output folder.
package com.forjrking.lubankt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

class Luban private constructor(private val context: Context) {

    fun load(source: Any): Builder = Builder(context, source)

    class Result {
        var onSuccess: (File) -> Unit = {}
        var onError: (Throwable, Any?) -> Unit = { _, _ -> }
    }

    class Builder(private val context: Context, private val source: Any) {
        private var outDir: String = context.cacheDir.absolutePath
        private var format = Bitmap.CompressFormat.JPEG
        private var ignoreKb = 100L
        private var quality = 80
        private val result = Result()

        fun setOutPutDir(path: String) = apply { outDir = path }
        /**
         * Ignored in this stub; in Luban-turbo it lets several sources be compressed in parallel.
         */
        fun concurrent(enabled: Boolean) = this
        fun format(format: Bitmap.CompressFormat) = apply { this.format = format }
        fun ignoreBy(kb: Long) = apply { ignoreKb = kb }
        fun quality(quality: Int) = apply { this.quality = quality }
        fun compressObserver(block: Result.() -> Unit) = apply { result.block() }

        /** A file source under ignoreBy KB is handed back as it is; anything else is re-encoded at the set quality. */
        fun launch() {
            try {
                val file = (source as? File) ?: (source as? String)?.let(::File)
                if (file != null && file.length() in 1..ignoreKb * 1024) {
                    result.onSuccess(file)
                    return
                }
                val bitmap = when (source) {
                    is Bitmap -> source
                    is Uri -> context.contentResolver.openInputStream(source)!!.use(BitmapFactory::decodeStream)
                    else -> BitmapFactory.decodeFile(file!!.path)
                } ?: throw IllegalArgumentException("Can't decode $source")
                val out = File(outDir, "${System.currentTimeMillis()}.${format.name.lowercase()}")
                out.parentFile?.mkdirs()
                out.outputStream().use { bitmap.compress(format, quality, it) }
                result.onSuccess(out)
            } catch (e: Throwable) {
                result.onError(e, source)
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(context: Context): Luban = Luban(context)
    }
}
