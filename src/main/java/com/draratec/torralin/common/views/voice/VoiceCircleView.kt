package com.draratec.torralin.common.views.voice

import density.DensityUtils
import util.AppProvider
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.voice.anim.ViewUpdateRunnable
import com.draratec.torralin.common.R


class VoiceCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    private val maxDiameter = DensityUtils.dpToPx(AppProvider.getApp(), 340f)
    private val minDiameter = DensityUtils.dpToPx(AppProvider.getApp(), 280f)
    private val diameterStep = (maxDiameter - minDiameter) / 100

    private val circlePaint = Paint()

    init {
        circlePaint.color = ContextCompat.getColor(context, R.color.color_252428)
        circlePaint.style = Paint.Style.FILL
        circlePaint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Get the center of the view
        val centerX = width / 2f
        val centerY = height / 2f
        // Keeps a 10px inset from the shorter half-side. A view narrower than 20px on that side
        // gives a negative radius.
        val radius = centerX.coerceAtMost(centerY) - 10

        // Draw the circle centered in the view
        canvas.drawCircle(centerX, centerY, radius, circlePaint)
    }


    /** The circle's smallest size, its growth per volume step and its largest size (`ViewUpdateRunnable` reads them). */
    val baseSize get() = minDiameter
    val sizeStep get() = diameterStep
    val maxSize get() = maxDiameter

    /** The circle grows with the voice's volume (0 to 100) in steps of ten, from its smallest to its largest size. */
    fun setVolume(volume: Int) = post(ViewUpdateRunnable(volume / 10, 1, this))

    companion object {

        const val DEFAULT_STATE = 0

        @JvmStatic
        fun setMaxCircle(view: VoiceCircleView) {
            // The cast to a non-null type throws if the view has no layout params yet, so call
            // this only after the view is in a layout.
            val layoutParams = view.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = view.maxDiameter
            layoutParams.height = view.maxDiameter
            view.invalidate()
            // Reassigning layoutParams requests a new layout; changing the fields alone would not
            // resize the view.
            view.layoutParams = layoutParams
        }

    }
}
