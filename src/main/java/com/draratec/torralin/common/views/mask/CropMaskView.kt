/*
 * Draws a crop guide over the content below it: an optional dimmed layer with a rounded hole over
 * mCropViewRect, four corner brackets, a centred icon and a caption under the rectangle. The
 * rectangle is empty until the first layout, when it is set once from defaultCropBoxPosition,
 * which depends on width and height. mCropViewRect is public and mutable, but writing to it does
 * not redraw. Only the setters of drawAlphaMask, drawCornerIcon and centerTopText call invalidate.
 * The view is neither clickable nor focusable.
 */
package com.draratec.torralin.common.views.mask

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnNextLayout
import appcontext.AppContextHolder
import com.draratec.torralin.common.R
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.kts.resolveColor

class CropMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var mCropViewRect = RectF()
    private var cropBoxInitialized = false
    private var maskColor = resolveColor(R.color.color_801c1c1d)
    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL_AND_STROKE
    }

    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    /**
     * This must stay lazy. It is declared before centerIconSize, so an eager initializer would
     * read 0, and createScaledBitmap rejects a size of 0.
     */
    private val centerIcon: Bitmap by lazy {
        decodeScaledBitmap(R.drawable.ic_crop_center, centerIconSize)
    }
    private val centerIconSize = dpToPx(44F)

    var drawAlphaMask: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var drawCornerIcon = true
        set(value) {
            field = value
            invalidate()
        }

    /**
     * x is 24 dp; y is height/2 − 148 dp. For example, at 3 px per dp with a height of 1600, this
     * gives (72, 356).
     */
    private val defaultLuPosition: PointF
        get() = PointF(dpToPx(24F).toFloat(), height / 2F - dpToPx(98F) - dpToPx(50F))

    private val rectHeight
        get() = mCropViewRect.bottom - mCropViewRect.top

    private val rectWidth
        get() = mCropViewRect.right - mCropViewRect.left

    /**
     * This is also the pixel size of all four corner bitmaps.
     */
    internal val textTopMargin = dpToPx(14F)

    var centerTopText: String = ""
        set(value) {
            field = value
            invalidate()
        }


    private val scanFrameLd: Bitmap by lazy { decodeScaledBitmap(R.drawable.ic_scan_frame_ld, textTopMargin) }

    private val scanFrameLu: Bitmap by lazy { decodeScaledBitmap(R.drawable.ic_scan_frame_lu, textTopMargin) }

    private val scanFrameRd: Bitmap by lazy { decodeScaledBitmap(R.drawable.ic_scan_frame_rd, textTopMargin) }

    private val scanFrameRu: Bitmap by lazy { decodeScaledBitmap(R.drawable.ic_scan_frame_ru, textTopMargin) }

    init {
        isClickable = false
        isFocusable = false
        isFocusableInTouchMode = false
        maskColor = resolveColor(R.color.color_801c1c1d)
        // The rectangle is set here because width and height are only known after layout. The flag
        // keeps a later call from overwriting a rectangle that is already set.
        doOnNextLayout {
            if (!cropBoxInitialized) {
                defaultCropBoxPosition.run {
                    mCropViewRect.set(left, top, right, bottom)
                }
                cropBoxInitialized = true
                invalidate()
            }
        }
    }

    /**
     * Decodes a drawable and scales it to a square of [size] pixels.
     */
    fun decodeScaledBitmap(resId: Int, size: Int): Bitmap {
        // The full resource is decoded first and then stretched to size×size with filtering, so
        // the aspect ratio is not kept.
        val bitmap = BitmapFactory.decodeResource((context ?: AppContextHolder.getAppContext()).resources, resId)
        return Bitmap.createScaledBitmap(bitmap, size, size, true)
    }

    /**
     * right works out to width − x, leaving equal side insets. The box height is its width divided
     * by 1.6683674. For example, with width 1080 and x 72, the box is 936 wide, spans 72..1008,
     * and runs from 356 to about 917.
     */
    val defaultCropBoxPosition: RectF
        get() = RectF(
            defaultLuPosition.x,
            defaultLuPosition.y,
            width - defaultLuPosition.x * 2 + defaultLuPosition.x,
            (width - defaultLuPosition.x * 2) / 1.6683674F + defaultLuPosition.y
        )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawAlphaMask) {
            // The offscreen layer makes CLEAR erase only the mask just drawn, leaving a clear
            // rounded hole. Without the layer, it would erase the view's underlying pixels.
            val saveLayer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

            paint.color = maskColor
            canvas.drawColor(maskColor)

            paint.xfermode = clearXfermode
            paint.color = Color.TRANSPARENT

            // The hole has 6 dp corners and matches mCropViewRect exactly.
            canvas.drawRoundRect(mCropViewRect, dpToPx(6F).toFloat(), dpToPx(6F).toFloat(), paint)

            // The paint is shared, so the transfer mode is reset before the bitmaps and text are
            // drawn.
            paint.xfermode = null

            canvas.restoreToCount(saveLayer)
        }

        if (drawCornerIcon) {
            paint.color = Color.WHITE
            val luPosition = PointF(mCropViewRect.left, mCropViewRect.top)
            // Each bracket is 14 dp square. The left and top brackets start 2 dp outside the
            // rectangle. The right and bottom brackets start 8 dp inside the rectangle's right and
            // bottom edges, so they extend 6 dp past them.
            canvas.drawBitmap(
                scanFrameLu,
                luPosition.x - dpToPx(2F), luPosition.y - dpToPx(2F), paint
            )

            val ldPosition = PointF(mCropViewRect.left, mCropViewRect.bottom)
            canvas.drawBitmap(
                scanFrameLd,
                ldPosition.x - dpToPx(2F), ldPosition.y - dpToPx(8F), paint
            )

            val ruPosition = PointF(mCropViewRect.right, mCropViewRect.top)
            canvas.drawBitmap(
                scanFrameRu,
                ruPosition.x - dpToPx(8F), ruPosition.y - dpToPx(2F), paint
            )

            val rdPosition = PointF(mCropViewRect.right, mCropViewRect.bottom)
            canvas.drawBitmap(
                scanFrameRd,
                rdPosition.x - dpToPx(8F), rdPosition.y - dpToPx(8F), paint
            )
        }
        paint.color = Color.WHITE
        // The icon is centred in the rectangle. For example, with a box 936 wide and a 132 px
        // icon, it starts 402 px in from the left edge.
        val left = mCropViewRect.left + (rectWidth - centerIconSize) / 2
        val top = mCropViewRect.top + (rectHeight - centerIconSize) / 2
        canvas.drawBitmap(
            centerIcon,
            left, top, paint
        )

        paint.textSize = dpToPx(13F).toFloat()
        val textColor = "#ccffffff"
        paint.color = Color.parseColor(textColor)
        val textLen = paint.measureText(centerTopText)
        // The caption is centred on the rectangle, with its baseline 34 dp below the bottom edge.
        // An empty string draws nothing.
        val textLeft = (mCropViewRect.width() - textLen) / 2 + mCropViewRect.left
        canvas.drawText(centerTopText, textLeft, mCropViewRect.bottom + dpToPx(34F), paint)
    }
}
