/*
 * A leading-margin span with zero margin. On the last line of an ellipsized layout, it shifts the
 * canvas right by the ellipsis start offset plus the ellipsis width, both measured by
 * EllipsisMeasurer, so that later drawing on that canvas is offset.
 */
package app.text

import spans.SpanDefaults
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout == null || paint == null) return

        val line = layout.getLineForOffset(start)
        // Only the layout's last line is handled; every earlier line returns without drawing.
        if (line != layout.lineCount - 1) return

        val config = SpanDefaults.config

        if (layout.getEllipsisCount(line) <= 0) {
            return
        }

        val ellipsisStart = EllipsisMeasurer.ellipsisStartOffset(layout, line, paint)
        val ellipsisWidth = EllipsisMeasurer.ellipsisWidth(layout, line, paint)
        val totalOffset = ellipsisStart + ellipsisWidth
        // A zero total needs no shift, so the canvas is left unchanged.
        if (totalOffset == 0f) return

        canvas!!.translate(totalOffset, 0f)
    }

    override fun getLeadingMargin(first: Boolean): Int = 0
}
