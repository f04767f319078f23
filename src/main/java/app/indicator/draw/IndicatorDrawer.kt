package app.indicator.draw

import android.graphics.Paint
import app.indicator.options.IndicatorOptions

/**
 * Base class for an indicator drawer
 *
 * @param indicatorOptions Indicator options
 */
abstract class IndicatorDrawer(indicatorOptions: IndicatorOptions) : CanvasPainter {
    @JvmField val paint = Paint()
    /**
     * size and spacing start at 0 until assigned.
     */
    @JvmField var size: Float = 0f
    @JvmField var spacing: Float = 0f
    @JvmField val coords = Coordinates()

    init {
        // Anti-aliasing is enabled for every subclass so that drawn shapes get smooth edges.
        paint.isAntiAlias = true
    }

    /**
     * Compute the size of the indicator
     *
     * @return Size of the indicator
     */
    abstract fun computeSize(): Int

    /**
     * Coordinates of the indicator
     */
    inner class Coordinates {
        @JvmField var offset: Int = 0
        @JvmField var padding: Int = 0
    }

}
