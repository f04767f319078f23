/*
 * Paints small label bitmaps ("tips") for a RecyclerView during the decoration pass, which runs
 * before the rows themselves are drawn. cacheTip turns an inflated view with the given text and
 * background tint into a bitmap, shares it through a cache keyed by text and colour, and registers
 * it under an adapter position. On each frame onDraw maps every visible child to its adapter
 * position, looks that position up in the start and end tip maps and draws any bitmap it finds
 * relative to the child's bounds. A tip only shows once cacheTip has run for that position.
 */
package app.briravio

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.common.databinding.ViewBriraVioBinding
import java.util.concurrent.ConcurrentHashMap

/**
 * Positions are the key shared by both paths, so a tip follows the adapter position rather than a
 * particular view holder.
 */
class BriraVioDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * horizontalBias is used as a 0..1 fraction of free width for start tips and as a side switch
     * (above 0.5 or not) for end tips; verticalOffset is added only to end tips.
     */
    data class TipBitmap(
        val bitmap: Bitmap,
        val horizontalBias: Float,
        val verticalOffset: Int
    )

    /**
     * Screen width minus 8dp on each side, from system metrics rather than the context's; e.g.
     * 1080px at density 3 gives 1080 - 48 = 1032.
     */
    private val baseWidth: Float by lazy {
        val metrics = Resources.getSystem().displayMetrics
        metrics.widthPixels - 8 * metrics.density * 2
    }

    /**
     * 16dp in pixels, e.g. 48px at density 3; it keeps end tips away from the row edge.
     */
    private val edgeMargin: Float by lazy {
        16 * Resources.getSystem().displayMetrics.density
    }

    /**
     * White text at 12sp, scaled with the system display metrics so it tracks the user's font
     * scale.
     */
    private val textPaint by lazy {
        TextPaint().apply {
            isAntiAlias = true
            color = Color.WHITE
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                Resources.getSystem().displayMetrics
            )
        }
    }

    /**
     * Filtering and dithering smooth the cached bitmaps when they are drawn at fractional
     * coordinates.
     */
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    }

    /**
     * A one-line layout of width baseWidth that truncates with an ellipsis at baseWidth minus 16dp
     * (1032 - 48 = 984px in the example above); the Builder branch needs API 23, older devices use
     * the constructor with the same settings.
     */
    val tipLayout: StaticLayout by lazy {
        val maxWidth = (baseWidth - 16 * Resources.getSystem().displayMetrics.density).toInt()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain("", 0, 0, textPaint, baseWidth.toInt()).apply {
                setAlignment(Layout.Alignment.ALIGN_NORMAL)
                setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                setIncludePad(true)
                setLineSpacing(0f, 1f)
                setMaxLines(1)
                setEllipsize(TextUtils.TruncateAt.END)
                setEllipsizedWidth(maxWidth)
            }.build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(
                "",
                0,
                0,
                textPaint,
                baseWidth.toInt(),
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                true,
                TextUtils.TruncateAt.END,
                maxWidth
            )
        }
    }

    /**
     * 上端到item顶部的偏移
     */
    var topOffset: Float = 0f
    var recyclerView: RecyclerView? = null

    /**
     * Concurrent maps, so writes from cacheTip and reads in onDraw need no extra locking; keys are
     * adapter positions.
     */
    private val startTips: ConcurrentHashMap<Int, TipBitmap> = ConcurrentHashMap()
    private val endTips: ConcurrentHashMap<Int, TipBitmap> = ConcurrentHashMap()
    /**
     * Keyed by "text-colour" so equal tips reuse one bitmap across positions.
     */
    private val bitmapCache = ConcurrentHashMap<String, Bitmap>()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (indexInParent in 0 until childCount) {
            val child = parent.getChildAt(indexInParent)
            // A child without a view holder gets -1, the same value the adapter position lookup
            // returns for a detached item, so such rows normally match no tip.
            val position = if (parent.getChildViewHolder(child) != null) {
                parent.getChildAdapterPosition(child)
            } else -1

            val startTip = startTips[position]
            if (startTip != null) {
                val w = child.width
                val startTipBitmap = startTip.bitmap
                val diff = w - startTipBitmap.width
                // Spreads the free width by the bias: a 1000px row, a 200px bitmap and a bias of
                // 0.5 give x = 400, centring the tip; x is measured from the canvas origin, not
                // child.left.
                val x = diff * startTip.horizontalBias
                val y = child.top + topOffset
                c.drawBitmap(startTipBitmap, x, y, paint)
            }

            val endTip = endTips[position]
            if (endTip != null) {
                val w = child.width
                val endTipBitmap = endTip.bitmap
                // The offset comes from baseWidth, not the row width: with baseWidth 1032 and a
                // 232px bitmap, x = 400, so left is 48 + 400 = 448 when the bias exceeds 0.5, and
                // otherwise w - 232 - 48 - 400.
                val diff = baseWidth - endTipBitmap.width
                val x = diff / 2
                val right = endTip.horizontalBias > 0.5
                val left = if (right) {
                    edgeMargin + x
                } else {
                    w - endTipBitmap.width - edgeMargin - x
                }
                // Centres the bitmap vertically on the row: a 60px bitmap on a 100px row gives
                // diff2 = -40 and top = child.top + 20, plus verticalOffset; dividing by 2.0f
                // keeps odd differences from being truncated.
                val diff2 = endTipBitmap.height - child.height
                val top = child.top - diff2 / 2.0f + endTip.verticalOffset
                c.drawBitmap(endTipBitmap, left.toFloat(), top, paint)
            }
        }
    }

    /**
     * The first call for a position wins: later calls return at once, even with other text or
     * colour, so a position must be cached with its final content.
     */
    @Suppress("DEPRECATION")
    fun cacheTip(
        position: Int,
        text: String,
        horizontalBias: Float,
        backgroundColor: Int
    ) {
        if (startTips.containsKey(position)) {
            return
        }
        val key = "$text-${backgroundColor}"
        // On a cache miss a tip view is inflated, tinted and filled with the text, then turned
        // into a bitmap.
        val bitmap = bitmapCache[key] ?: run {
            LayoutInflater.from(context)
                .let { inflater ->
                    ViewBriraVioBinding.inflate(inflater)
                }.run {
                    tvTip.backgroundTintList = ColorStateList.valueOf(backgroundColor)
                    tvTip.text = text
                    val view: View = root
                    // Render the tip view into a bitmap, preferring its drawing cache
                    val drawingCacheEnabled = view.isDrawingCacheEnabled
                    // The view's drawing-cache flags are saved here and restored after the
                    // snapshot so the inflated view is left as it was found.
                    val willNotCacheDrawing = view.willNotCacheDrawing()
                    view.isDrawingCacheEnabled = true
                    view.setWillNotCacheDrawing(false)
                    val drawingCache = view.drawingCache
                    // A cached bitmap is used only if present and not recycled; otherwise the view
                    // is measured with UNSPECIFIED specs, so it takes its own content size, and
                    // laid out before retrying.
                    val snapshot = if (drawingCache != null && !drawingCache.isRecycled) {
                        Bitmap.createBitmap(drawingCache)
                    } else {
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        )
                        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                        view.buildDrawingCache()
                        val measuredCache = view.drawingCache
                        if (measuredCache != null && !measuredCache.isRecycled) {
                            Bitmap.createBitmap(measuredCache)
                        } else {
                            // If there is still no usable cache, the view is drawn directly into a
                            // new ARGB_8888 bitmap of its measured size.
                            Bitmap.createBitmap(
                                view.measuredWidth,
                                view.measuredHeight,
                                Bitmap.Config.ARGB_8888
                            ).also { view.draw(Canvas(it)) }
                        }
                    }
                    view.setWillNotCacheDrawing(willNotCacheDrawing)
                    view.isDrawingCacheEnabled = drawingCacheEnabled
                    snapshot
                }.let { newBitmap ->
                    bitmapCache.putIfAbsent(key, newBitmap) ?: newBitmap
                }
        }
        // Start tips always get a vertical offset of 0.
        startTips[position] = TipBitmap(bitmap, horizontalBias, 0)
    }
}
