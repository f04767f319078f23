package com.draratec.torralin.home.ask.main.dialog

import android.graphics.Bitmap
import com.draratec.torralin.common.kts.captureBitmap
import utils.FileResolver
import utils.ImageSaver

/**
 * Captures shareCl as a bitmap and writes it as PNG to shareImagePath. PNG ignores the quality of
 * 100.
 */
internal suspend fun ShareMessageDialog.saveImageToSandContinuation2(
    shareImagePath: String
): Boolean {
    return ImageSaver.compressAndSave(
        binding.shareCl.captureBitmap(),
        FileResolver.fileFromPath(shareImagePath),
        Bitmap.CompressFormat.PNG,
        100,
        false
    )
}
