/*
 * Groups an image URI with an optional AI text box and capture flags.
 */
package ocr

import android.net.Uri
import com.draratec.torralin.ai.AiRect

data class PhotoPreHandleResult(
    val imageUri: Uri,
    val textBound: AiRect?,
    val fromTakePhoto: Boolean,
    val useGpt4: Boolean,
    val onlyCrop: Boolean
)
