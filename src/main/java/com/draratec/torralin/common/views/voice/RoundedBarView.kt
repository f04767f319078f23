package com.draratec.torralin.common.views.voice

import density.DensityUtils
import util.AppProvider
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.core.content.ContextCompat
import com.draratec.torralin.common.R
import com.draratec.torralin.common.kts.ToastUtils.runOnMainThread

class RoundedBarView @JvmOverloads constructor(
    context: Context
) : View(context, null) {


    companion object {
        const val INITIAL_STATE = 0
    }

    // Private Paint object to define bar fill color
    private val barPaint = Paint()
    private val barRect = RectF()
    /**
     * The corner radius is fixed at 5dp and does not depend on the bar's size.
     */
    private val cornerRadius = DensityUtils.dpToPx(AppProvider.getApp(), 5f).toFloat()
    var realHeight: Float = INITIAL_STATE.toFloat()
        set(value) {
            // Adds a 10dp floor and caps the result at 24dp. At density 2, a value of 30 becomes
            // 30 + 20 = 50, then is capped to 48px.
            field = (value + DensityUtils.dpToPx(AppProvider.getApp(), 10f))
                .coerceAtMost(DensityUtils.dpToPx(AppProvider.getApp(), 24f).toFloat())
            // The bar's layout height follows realHeight (truncated to whole pixels). This goes
            // through runOnMainThread, so this setter may be called from a thread other than the
            // main one.
            runOnMainThread {
                layoutParams?.let {
                    it.height = realHeight.toInt()
                    layoutParams = it
                }
            }
        }

    init {
        // Initialize the Paint object
        val grayColor = ContextCompat.getColor(context, R.color.color_BE9EFF)
        barPaint.style = Paint.Style.FILL
        barPaint.isAntiAlias = true
        barPaint.color = grayColor
    }

    // Method to set bar fill color programmatically
    fun setPaintColor(color: Int) {
        barPaint.color = color
        invalidate() // Redraw view with new color
    }

    override fun onDraw(canvas: Canvas) {
        // Update the RectF dimensions based on the view's width and height
        barRect.set(0f, 0f, width.toFloat(), height.toFloat())

        // Draw a rounded rectangle (bar) with the specified radius (5dp)
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint)
    }
}
