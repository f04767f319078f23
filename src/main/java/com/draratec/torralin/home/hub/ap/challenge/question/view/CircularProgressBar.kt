/*
 * Draws a ring progress indicator: a full background circle with an arc on top whose length
 * follows progress out of 100. The stroke width and both colours come from the CircularProgressBar
 * styleable attributes. The defaults are 10 px, the platform's darker_gray and holo_blue_light.
 * Each setter updates the paints or the state and then calls invalidate, so onDraw repaints with
 * the new values.
 */
package com.draratec.torralin.home.hub.ap.challenge.question.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.draratec.torralin.home.R

class CircularProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private var strokeWidth = 0f
    private var progress = 0 // Default progress

    private val backgroundPaint: Paint
    private val foregroundPaint: Paint
    private val arcBounds: RectF

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, 0, 0)
        val backgroundColor: Int
        val foregroundColor: Int
        try {
            strokeWidth = typedArray.getDimension(R.styleable.CircularProgressBar_strokeWidth, 10f)
            backgroundColor = typedArray.getColor(R.styleable.CircularProgressBar_backgroundColor, ContextCompat.getColor(context, android.R.color.darker_gray))
            foregroundColor = typedArray.getColor(R.styleable.CircularProgressBar_foregroundColor, ContextCompat.getColor(context, android.R.color.holo_blue_light))
        } finally {
            // Recycling happens in finally, so the typed array is returned even if reading an
            // attribute throws.
            typedArray.recycle()
        }

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backgroundColor
            style = Paint.Style.STROKE
            strokeWidth = this@CircularProgressBar.strokeWidth
        }

        foregroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = foregroundColor
            style = Paint.Style.STROKE
            strokeWidth = this@CircularProgressBar.strokeWidth
        }
        arcBounds = RectF()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val size = width.toFloat().coerceAtMost(height.toFloat())
        val centerX = width / 2f
        val centerY = height / 2f
        // Half the stroke is taken off the radius so the stroke stays inside the smaller side of
        // the view. For a 100 by 80 view with a 10 px stroke, size is 80 and the radius is 35
        // around (50, 40).
        val radius = size / 2f - strokeWidth / 2f

        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        // Draw background circle
        canvas.drawOval(arcBounds, backgroundPaint)

        // Draw progress arc
        val sweepAngle = (progress * 360 / 100).toFloat()
        // The arc starts at 270 degrees (the top) and sweeps a negative angle, so it grows
        // counterclockwise. sweepAngle uses integer maths: progress 60 gives 216 degrees, and
        // progress 1 gives 3 because 3.6 is truncated.
        canvas.drawArc(arcBounds, 270f, -sweepAngle, false, foregroundPaint)
    }

    /**
     * This override changes only the ring's background paint and never calls the View version, so
     * the view's own background stays as it is.
     */
    override fun setBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setForegroundColor(color: Int) {
        foregroundPaint.color = color
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }
    /**
     * Both paints are updated along with the field, so the next onDraw uses the new width both for
     * the stroke and for the radius inset.
     */
    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        backgroundPaint.strokeWidth = strokeWidth
        foregroundPaint.strokeWidth = strokeWidth
        invalidate()
    }
}
