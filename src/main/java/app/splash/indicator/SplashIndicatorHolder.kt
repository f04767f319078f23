/*
 * Keeps one untyped object that may be a circle indicator drawer or a splash handler, and each
 * method casts it to the type it needs. setIndicatorOptions stores a drawer, the two listener
 * setters forward to a handler, and draw delegates to the drawer. Which calls work depends on what
 * was stored last, so draw must follow setIndicatorOptions.
 */
package app.splash.indicator

import android.graphics.Canvas
import android.graphics.RectF
import app.ads.splash.SplashLoadListener
import app.indicator.draw.CanvasPainter
import app.indicator.draw.CircleIndicatorDrawer
import app.indicator.draw.IndicatorDrawer
import app.indicator.options.IndicatorOptions
import com.mbridge.msdk.out.MBSplashHandler

class SplashIndicatorHolder : CanvasPainter {

    // Holds either the indicator drawer or the splash handler, depending on how this instance is used
    @JvmField
    var drawer: Any? = null

    fun setIndicatorOptions(options: IndicatorOptions) {
        // Each call replaces whatever was held before, including a handler, with a new drawer.
        val indicatorDrawer = CircleIndicatorDrawer(options)
        RectF()
        drawer = indicatorDrawer
    }

    fun setLoadListener(listener: SplashLoadListener) {
        (drawer as MBSplashHandler?)?.also { handler ->
            handler.setSplashLoadListener(listener)
        }
    }

    fun setShowListener(listener: SplashLoadListener) {
        (drawer as MBSplashHandler?)?.also { handler ->
            handler.setSplashShowListener(listener)
        }
    }

    override fun draw(canvas: Canvas) {
        // Null means no options were set yet, and that case throws rather than drawing nothing.
        val indicatorDrawer = drawer as IndicatorDrawer?
            ?: throw UninitializedPropertyAccessException("lateinit property mIDrawer has not been initialized")
        indicatorDrawer.draw(canvas)
    }

}
