/*
 * Draws one horizontal dashed line across the full width at the vertical centre. The stroke is as
 * thick as the view is tall, so the layout height sets the line's thickness.
 */
package com.draratec.torralin.common.views.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.draratec.torralin.common.kts.dpToPx

class DashedLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {

    private val path: Path = Path()

    private val paint: Paint = Paint()

    init {
        // Dash and gap are both 4 dp. A phase of 0 starts the pattern with a dash at x = 0.
        val dashLen = dpToPx(4F)
        paint.apply {
            style = Paint.Style.STROKE
            color = Color.WHITE //虚线的颜色
            pathEffect = DashPathEffect(floatArrayOf(dashLen.toFloat(), dashLen.toFloat()), 0f)  //前一个值代表虚线宽度，后一个值代表坑宽度
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val startY = height / 2f
        val endX = width.toFloat()
        val endY = height / 2f

        // A stroke as wide as the height, centred at height/2, fills the view vertically. A height
        // of 0 gives Android's hairline stroke.
        paint.strokeWidth = height.toFloat() //虚线的宽度

        // The path is cleared on every draw so that segments from earlier sizes do not build up.
        path.reset()
        path.moveTo(0f, startY)
        path.lineTo(endX, endY)

        canvas.drawPath(path, paint)
    }
}
