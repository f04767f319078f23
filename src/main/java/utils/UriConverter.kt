package utils

import android.net.Uri
import java.io.File

/** Uris of the app's own files, as the crop screen reads them (through the content resolver). */
object UriConverter {
    @JvmStatic
    fun fromFile(file: File): Uri = Uri.fromFile(file)
}
