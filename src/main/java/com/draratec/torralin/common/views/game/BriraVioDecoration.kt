package com.draratec.torralin.common.views.game

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.common.R

/**
 * Draws over the game path: a bobbing label bubble above the steps that have one ([startTips], by adapter
 * position: "start" on the current step, "jump here" on the furthest one), and a picture beside the rows that
 * have one ([endTips]). The path view fills both when it binds and scrolls.
 */
class BriraVioDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    /** A label bubble in the unit's colour, placed across the row along the path's curve (0..1). */
    class Tip(val text: String, val curve: Float, val color: Int)

    /** A picture beside a row, shifted by [offsetX] pixels from the path's curve. */
    class TipBitmap(val bitmap: Bitmap, val curve: Float, val offsetX: Int)

    /** The list that draws this decoration; it is redrawn as the bubbles bob. */
    var recyclerView: RecyclerView? = null

    val startTips = HashMap<Int, Tip>()
    val endTips = HashMap<Int, TipBitmap>()

    /** Pictures already scaled, by key, kept across binds. */
    val bitmapCache = HashMap<String, Bitmap>()

    /** The pictures (drawable ids) the path puts beside its rows, in turn. */
    val textPaint: Lazy<List<Int>> = lazy { listOf(R.drawable.ic_game_popup, R.drawable.ic_app_prize_deco) }

    /** The side of the box a picture is fitted into, in pixels. */
    val baseWidth: Lazy<Float> = lazy { 72f * context.resources.displayMetrics.density }

    /** Moves the bubbles up and down; started and cancelled by the path view. */
    val tipLayout: Lazy<ValueAnimator> = lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { recyclerView?.invalidate() }
        }
    }

    private val density = context.resources.displayMetrics.density
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaintForTips = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 14f * density
        textAlign = Paint.Align.CENTER
    }
    private val bubble = RectF()

    fun cacheTip(index: Int, text: String, curve: Float, color: Int) {
        startTips[index] = Tip(text, curve, color)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lift = (if (tipLayout.isInitialized()) tipLayout.value.animatedValue as? Float ?: 0f else 0f) * 6f * density
        for (i in 0 until parent.childCount) {
            val child: View = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            endTips[position]?.let { tip ->
                val x = child.left + tip.curve * (child.width - tip.bitmap.width) + tip.offsetX
                c.drawBitmap(tip.bitmap, x, child.top.toFloat(), null)
            }
            startTips[position]?.let { tip ->
                val width = textPaintForTips.measureText(tip.text) + 24f * density
                val height = 28f * density
                val centerX = child.left + tip.curve * child.width
                val bottom = child.top - lift
                bubble.set(centerX - width / 2, bottom - height, centerX + width / 2, bottom)
                bubblePaint.color = tip.color
                c.drawRoundRect(bubble, height / 2, height / 2, bubblePaint)
                val baseline = bubble.centerY() - (textPaintForTips.descent() + textPaintForTips.ascent()) / 2
                c.drawText(tip.text, centerX, baseline, textPaintForTips)
            }
        }
    }
}
