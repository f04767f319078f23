/*
 * Shrinks a cropped bitmap in two passes and writes it as a JPEG into the given folder, returning
 * the new file's path. The first pass caps the long side at 1024 pixels and the second caps the
 * short side at 768, each keeping the aspect ratio. Each intermediate bitmap is recycled once it
 * has been replaced. The class also keeps a reference to the crop fragment and can remove that
 * fragment's child uCrop fragment.
 */
package ocr

import android.graphics.Bitmap
import android.graphics.Matrix
import com.draratec.torralin.home.orc.crop.CropFragment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import logging.AppLogger

private const val TAG = "OcrCrop"

/** 保存裁剪后的图片 */

class CropImageSaver : ImageSaver {
    /** The crop screen this saver works for. */
    var host: CropFragment? = null

    fun bindHost(fragment: CropFragment) {
        host = fragment
    }

    override fun saveCroppedImage(cropImageDir: String, bitmap: Bitmap): String {
        // The file name comes from the current time in milliseconds.
        val filePath = "$cropImageDir/IMG_${System.currentTimeMillis()}.jpg"
        AppLogger.tag(TAG)
        AppLogger.log("进入图片缩放 width = ${bitmap.width} , height = ${bitmap.height}")

        // 长边是否超分
        val maxSize = 1024
        val maxInSize = maxOf(bitmap.width, bitmap.height)

        // 以长边为基准压缩
        var scaleLongSideBitmap = if (maxInSize > maxSize) {
            // Example: a 3000x2000 image gives scale 1024/3000 ≈ 0.341, so it becomes 1024x682.
            val scale = maxSize / maxInSize.toFloat()
            if (bitmap.height > bitmap.width) {
                // 高度超分
                bitmap.scaleBitmap(width = (scale * bitmap.width).toInt(), height = maxSize)
            } else {
                // 宽度超分
                bitmap.scaleBitmap(width = maxSize, height = (scale * bitmap.height).toInt())
            }.also { scaleBitmap ->
                AppLogger.tag(TAG)
                AppLogger.log("scale = $scale 长边超出 width = ${scaleBitmap?.width} , height = ${scaleBitmap?.height}")
            }
        } else null

        val originBitmap = scaleLongSideBitmap ?: bitmap

        // Once a scaled copy exists, the caller's bitmap is recycled, so the caller must not draw
        // it after this call.
        if (scaleLongSideBitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }

        // 短边是否超分
        val minSize = 768
        val minInSize = minOf(originBitmap.width, originBitmap.height)

        // 以短边为基准压缩
        scaleLongSideBitmap = if (minInSize > minSize) {
            // Example: a 1024x1000 image has a short side of 1000, so the scale is 768/1000 =
            // 0.768 and it becomes 786x768. The 1024x682 result above is under 768 and skips this
            // pass.
            val scale = minSize / minInSize.toFloat()
            if (originBitmap.height > originBitmap.width) {
                // 高度超分
                originBitmap.scaleBitmap(width = minSize, height = (scale * originBitmap.height).toInt())
            } else {
                // 宽度超分
                originBitmap.scaleBitmap(width = (scale * originBitmap.width).toInt(), height = minSize)
            }.also { scaleBitmap ->
                AppLogger.tag(TAG)
                AppLogger.log("scale = $scale 短边超出 width = ${scaleBitmap?.width} , height = ${scaleBitmap?.height}")
            }
        } else null

        val scaleTwiceBitmap = scaleLongSideBitmap ?: originBitmap

        // If the first pass was skipped, originBitmap is the caller's own bitmap, so it is the one
        // recycled here.
        if (originBitmap !== scaleTwiceBitmap && !originBitmap.isRecycled) {
            originBitmap.recycle()
        }
        AppLogger.tag(TAG)
        AppLogger.log("width = ${scaleTwiceBitmap.width} , height = ${scaleTwiceBitmap.height}")
        // The last argument tells ImageUtils to recycle the bitmap after saving. Whichever bitmap
        // is written, including the caller's when neither pass applied, is therefore recycled.
        ImageUtils.save(scaleTwiceBitmap, FileUtils.getFileByPath(filePath), Bitmap.CompressFormat.JPEG, 75, true)
        return filePath
    }

    private fun Bitmap.scaleBitmap(width: Int, height: Int): Bitmap {
        val bitmapHeight = this.height
        val bitmapWidth = this.width
        val matrix = Matrix().apply {
            // Separate x and y factors map the source onto exactly the requested size. Passing
            // false to createBitmap turns off filtering while scaling.
            postScale(width / bitmapWidth.toFloat(), height / bitmapHeight.toFloat())
        }
        return Bitmap.createBitmap(this, 0, 0, bitmapWidth, bitmapHeight, matrix, false)
    }

    fun removeCropFragment(fragment: CropFragment) {
        val cropFragmentTag = "UCropFragment"
        // The fragment is looked up by tag, and nothing happens if none is attached.
        // commitAllowingStateLoss lets this run after state is saved, but the removal may then be
        // lost on restore.
        val oldFragment = fragment.childFragmentManager.findFragmentByTag(cropFragmentTag)
        if (oldFragment != null) {
            fragment.childFragmentManager.beginTransaction().remove(oldFragment).commitAllowingStateLoss()
        }
    }

}
