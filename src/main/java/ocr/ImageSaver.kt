package ocr

import android.graphics.Bitmap

/** Saves a cropped picture into a folder and gives back the saved file's path. */
interface ImageSaver {
    fun saveCroppedImage(cropImageDir: String, bitmap: Bitmap): String

    /** The name the OCR parse step calls it by. */
    fun saveImage(cropImageDir: String, bitmap: Bitmap): String = saveCroppedImage(cropImageDir, bitmap)
}
