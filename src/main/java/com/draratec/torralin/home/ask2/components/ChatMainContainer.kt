package com.draratec.torralin.home.ask2.components

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * The second chat's main column (its header over its chat), which slides aside for the agent drawer: a horizontal
 * swipe over it reports to [setOnSwipeCallback] (true: a swipe right, to open the drawer; false: left, to close it).
 */
class ChatMainContainer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var onSwipe: (Boolean) -> Unit = {}
    private var drawerOpen = false

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (abs(velocityX) <= abs(velocityY)) return false
            val right = velocityX > 0
            if (right == drawerOpen) return false
            onSwipe(right)
            return true
        }
    })

    fun setOnSwipeCallback(callback: (Boolean) -> Unit) {
        onSwipe = callback
    }

    fun setDrawerOpen(open: Boolean) {
        drawerOpen = open
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = detector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev)
}
