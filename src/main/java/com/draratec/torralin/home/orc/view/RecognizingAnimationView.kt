/*
 * Draws a looping "recognizing" effect: a gradient band sweeping left to right over sweepBounds,
 * plus white circles whose opacity rises in steps and wraps back to zero. onDraw moves both
 * forward and calls invalidate at its end, so the view keeps redrawing on every frame. Callers
 * configure it through the public properties near the bottom, which read or write the private
 * fields, and they fill circles with entries built by Circle.
 */
package com.draratec.torralin.home.orc.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import util.AppProvider
import com.draratec.torralin.common.R
import density.DensityUtils
import kotlin.random.Random

class RecognizingAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    /**
     * The width and height are still 0 during construction, so the band stays hidden until a
     * caller sets the Rect's right edge through bounds.
     */
    private val sweepBounds: Rect = Rect(0, 0, getWidth(), getHeight())
    private var sweepX: Int = 0
    private val sweepWidth: Int = DensityUtils.dpToPx(AppProvider.getApp(), 40)
    private var sweepLimit: Int = 0
    private val highlightColor: Int = ContextCompat.getColor(context, R.color.color_23E5DB)
    private val transparentColor: Int = ContextCompat.getColor(context, R.color.transparent)
    /**
     * The shader is replaced on every frame, because the gradient's x range follows sweepX.
     */
    private val sweepPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = true
    }

    private val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isAntiAlias = false
        color = ContextCompat.getColor(context, R.color.white)
    }
    private var sweepStep: Int = DensityUtils.dpToPx(AppProvider.getApp(), 2)
    val circles = mutableListOf<WhiteCircle>()
    private var lastPulseTime = 0L
    val random = Random(System.currentTimeMillis())
    private val pulseIntervalMs = 40
    private val circleSpacing = DensityUtils.dpToPx(AppProvider.getApp(), 3)
    private var maxCircleCount = 200
    val circleRadius = DensityUtils.dpToPx(AppProvider.getApp(), 5)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (sweepBounds.right != 0) {
            val left = sweepX.toFloat()
            val right = (sweepX + sweepWidth).toFloat()
            val top = sweepBounds.top.toFloat()
            val bottom = sweepBounds.bottom.toFloat()

            val shader = LinearGradient(
                left,
                top,
                right,
                top,
                transparentColor,
                highlightColor,
                Shader.TileMode.CLAMP
            )

            sweepPaint.setShader(shader)

            // The band moves only while sweepX is below sweepLimit, which defaults to 0. With a
            // limit of 600 and a step of 6, it draws 100 frames, then spends one frame without
            // drawing while it resets.
            if (sweepX < sweepLimit) {
                canvas.drawRect(RectF(left, top, right, bottom), sweepPaint)
                sweepX += sweepStep
            } else {
                // The first sweep starts at 0, but every later sweep starts at the left edge of
                // the bounds.
                sweepX = sweepBounds.left
            }
        }

        // Opacity steps happen at most once every 40 ms, and always on the first frame, no matter
        // how often onDraw runs.
        val shouldPulse = lastPulseTime == 0L || (System.currentTimeMillis() - lastPulseTime) >= pulseIntervalMs
        if (shouldPulse) {
            lastPulseTime = System.currentTimeMillis()
        }

        circles.forEach { circle ->
            if (shouldPulse) {
                // An alpha of 250 steps to 255 (260 would overflow), 255 wraps to 0, and then 0
                // climbs 10, 20, and so on.
                circle.initAlpha = when {
                    circle.initAlpha >= 255 -> 0
                    circle.initAlpha + 10 <= 255 -> circle.initAlpha + 10
                    else -> 255
                }
            }

            circlePaint.alpha = circle.initAlpha
            canvas.drawCircle(circle.x, circle.y, circle.size, circlePaint)
        }

        // 一直刷新
        invalidate()
    }
    data class WhiteCircle(
        val x: Float,
        val y: Float,
        val size: Float,
        var initAlpha: Int
    )

    // The names the crop's recognizing step (common.auth.DispatchingCallback 10) sets the view up with.
    val bounds: Rect get() = sweepBounds
    /**
     * Sets the x position where each sweep stops and restarts.
     */
    var scanEnd: Int
        get() = sweepLimit
        set(value) { sweepLimit = value }
    val edgeOffset: Int get() = sweepWidth
    /**
     * Sets how many pixels the band moves on each drawn frame.
     */
    var scanStep: Int
        get() = sweepStep
        set(value) { sweepStep = value }
    var circleCount: Int
        get() = maxCircleCount
        set(value) { maxCircleCount = value }
    val circleMargin: Int get() = circleSpacing

    /**
     * Circle takes integer pixel values and stores them as floats for drawing.
     */
    companion object {
        /** A circle at ([x], [y]) of [radius], starting at [alpha]. */
        fun Circle(x: Int, y: Int, radius: Int, alpha: Int) = WhiteCircle(x.toFloat(), y.toFloat(), radius.toFloat(), alpha)
    }
}
