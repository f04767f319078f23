// Stand-in for BubbleLayout (not served): a FrameLayout drawn as a white rounded bubble with a small arrow on its left edge.
package com.daasuu.bl

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * XML attributes are ignored here, with the arrow always on the left, white and 8dp; the library's
 * BubbleLayout reads its arrow side, size and colour from attributes.
 */
open class BubbleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val arrow = 8 * density
    private val radius = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val path = Path()

    init {
        setWillNotDraw(false)
        setPadding(paddingLeft + arrow.toInt(), paddingTop, paddingRight, paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        path.addRoundRect(RectF(arrow, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
        val mid = minOf(height / 2f, radius + arrow * 2)
        path.moveTo(arrow, mid - arrow)
        path.lineTo(0f, mid)
        path.lineTo(arrow, mid + arrow)
        path.close()
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }
}
