/*
 * Watches horizontal drags over its children without taking the touch stream, then reports large
 * swipes through a callback. ACTION_DOWN resets the tracked point and the running distance. Each
 * ACTION_MOVE step that beats touchSlop and is more horizontal than vertical is added to
 * swipeDistance. ACTION_UP or ACTION_CANCEL fires the callback when the total exceeds
 * swipeThreshold. Every path returns false, so children keep receiving all events.
 */
package com.draratec.torralin.common.views.swipemenu

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.constraintlayout.widget.ConstraintLayout

import rtl.RtlUtils

import z8.h_2
import z8.i_2

class SwipeInterceptLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var lastX = 0f
    private var lastY = 0f
    private val touchSlop: Int
    /**
     * Measured in pixels and compared against the absolute total, so swipes in either direction
     * can fire.
     */
    private val swipeThreshold = 300f
    /**
     * Signed: positive for rightward drags in left-to-right layouts and for leftward drags in
     * right-to-left ones.
     */
    private var swipeDistance = 0f
    /**
     * Receives the signed total. While it is null, swipes are still measured but not reported.
     */
    private var swipeCallback: ((Float) -> Unit)? = null
    private val interceptEnabled: Boolean = true

    init {
        // scaledTouchSlop is in pixels for this display, so the slop check uses the same units as
        // event coordinates.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        if (!interceptEnabled) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                // Clearing the distance here keeps a new gesture from inheriting the distance of
                // the previous one.
                swipeDistance = 0f
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                val currentX = event.x
                val currentY = event.y
                // Deltas are measured from the last counted move, so small moves add up until they
                // beat touchSlop and are more horizontal than vertical.
                val dx = currentX - lastX
                val dy = currentY - lastY
                val isRtl = RtlUtils.isRtl()
                // Example: with touchSlop 8, a move of dx 5 is not counted. A second move of 5 is
                // then measured as 10 from the unchanged lastX, so it is counted and adds 10.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    lastX = currentX
                    lastY = currentY
                    val logger = h_2.c
                    val severity = i_2.Debug
                    if (logger.a.a <= severity) {
                        logger.a("", "SwipeInterceptLayout: intercepted ${swipeDistance}", null, severity)
                    }
                    if (isRtl) {
                        if (dx < 0) {
                        }
                    } else {
                        if (dx > 0) {
                        }
                    }
                    // In right-to-left layouts the horizontal direction is mirrored
                    swipeDistance += if (isRtl) -dx else dx
                    // Returning false even after a counted move means this layout never takes the
                    // gesture from its children.
                    return false
                }
                return false
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Example: a total of 350 or -350 fires the callback with that value, while 250
                // does not. ACTION_CANCEL is handled the same way, so a cancelled long drag still
                // reports.
                if (Math.abs(swipeDistance) > swipeThreshold) {
                    swipeCallback?.invoke(swipeDistance)
                }
            }
        }

        // Reached after up or cancel and for any other action, such as extra pointers.
        return false
    }


    /**
     * Replaces any earlier callback, since only one listener is held.
     */
    fun setOnSwipeCallback(callback: (Float) -> Unit) {
        swipeCallback = callback
    }

    fun setDrawerOpen(open: Boolean) {
    }
}
