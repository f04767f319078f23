/*
 * Inflates the scan-mode layout (slide tab, gallery control and capture image) and watches touches
 * passing through the container to spot a quick tap on the capture image. On a down it records the
 * press time and whether the press landed on the capture image. On the matching up it clears the
 * tab's scrolling flag and may fire the capture callback. It never intercepts, so child views
 * still receive every touch event.
 */
package com.draratec.torralin.home.orc.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

import com.draratec.torralin.common.views.recycler.OcrSlideTabView
import com.draratec.torralin.home.databinding.ViewScanModeBinding

@SuppressLint("ClickableViewAccessibility")
class ScanModeView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = ViewScanModeBinding.inflate(LayoutInflater.from(context), this)
    val scanTab: OcrSlideTabView = binding.ocrTab

    val btnImage = binding.galleryCl

    /**
     * When null, a qualifying tap still updates lastTapTime but does nothing else.
     */
    var capture: (() -> Unit)? = null

    private var lastPressTime = 0L
    private var lastTapTime = 0L
    private var pressedInside = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastPressTime = SystemClock.elapsedRealtime()
                ev?.apply {
                    val pressX = x
                    val pressY = y
                    // left/right/top/bottom are in the capture view's parent coordinates, so they
                    // match the event's x/y only when that parent is this layout.
                    val xRange = binding.captureIv.let { it.left.toFloat()..it.right.toFloat() }
                    val yRange = binding.captureIv.let { it.top.toFloat()..it.bottom.toFloat() }
                    pressedInside = pressX in xRange && pressY in yRange
                }
            }
            MotionEvent.ACTION_UP -> {
                // Cleared on every up, whether or not capture fires.
                binding.ocrTab.scrolling = false
                val elapsed = SystemClock.elapsedRealtime() - lastPressTime
                val elapsed2 = SystemClock.elapsedRealtime() - lastTapTime
                // A short tap that started on the capture button fires capture, at most once per 500 ms
                if (pressedInside && elapsed < 300 && elapsed2 >= 500) {
                    lastTapTime = SystemClock.elapsedRealtime()
                    capture?.invoke()
                }
            }
        }
        return false
    }
}
