/*
 * Saves the bitmap that captureBitmap returns for the dialog's shareCl view as a quality-100 PNG
 * at shareImagePath, returning the result of ImageUtils.save.
 */
package com.draratec.torralin.home.ask.main.dialog

import android.graphics.Bitmap
import com.draratec.torralin.common.kts.captureBitmap
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils

internal suspend fun ShareMessageDialog.saveImageToSandContinuation2(
    shareImagePath: String
): Boolean {
    return ImageUtils.save(
        binding.shareCl.captureBitmap(),
        FileUtils.getFileByPath(shareImagePath),
        Bitmap.CompressFormat.PNG,
        100,
        false
    )
}
