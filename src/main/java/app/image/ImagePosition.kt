/*
 * Glide transformation that draws the source bitmap, through a BitmapShader, into a pooled
 * ARGB_8888 bitmap of the source's own size. The drawing is clipped by a rounded-rectangle path
 * whose corner radii depend on align. The cache key, equals and hashCode are all built from radius
 * and align, so Glide reuses a result only for the same pair.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Glide transformation that rounds the corners of one side of the image (or all of them) by radius px. */
class ImagePosition(private val radius: Int, private val align: ImageAlign) : BitmapTransformation() {

    enum class ImageAlign { ALL, TOP, BOTTOM, LEFT, RIGHT }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Alpha is needed so that the cut-off corners stay transparent rather than opaque.
        result.setHasAlpha(true)
        val r = radius.toFloat()
        // Corner radii clockwise from top-left, x and y for each corner.
        val (tl, tr, br, bl) = when (align) {
            ImageAlign.ALL -> listOf(r, r, r, r)
            // For example, TOP with radius 16 gives the radii array 16,16,16,16,0,0,0,0: both top
            // corners curve and the bottom corners stay square.
            ImageAlign.TOP -> listOf(r, r, 0f, 0f)
            ImageAlign.BOTTOM -> listOf(0f, 0f, r, r)
            ImageAlign.LEFT -> listOf(r, 0f, 0f, r)
            ImageAlign.RIGHT -> listOf(0f, r, r, 0f)
        }
        val path = Path().apply {
            addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(result).drawPath(path, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.image.ImagePosition($radius,$align)".toByteArray())
    }

    override fun equals(other: Any?) = other is ImagePosition && other.radius == radius && other.align == align

    /**
     * It agrees with equals, since both use only radius and align.
     */
    override fun hashCode() = radius * 31 + align.hashCode()
}
