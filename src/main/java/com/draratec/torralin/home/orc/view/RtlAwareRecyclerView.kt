package com.draratec.torralin.home.orc.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import util.RtlHelper

class RtlAwareRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {
    var downX = 0f
    var downY = 0f

    // Mirrors horizontal movement around the down point so drags follow the finger in RTL layouts
    fun mirrorEvent(ev: MotionEvent): MotionEvent {
        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The down point anchors the mirroring of every later MOVE in this gesture.
                downX = ev.x
                downY = ev.y
                ev
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val mirrored = MotionEvent.obtain(ev)
                // X is reflected around the down point and Y is kept: down at x=100, finger at 130
                // gives 70.
                mirrored.setLocation(downX - dx, downY + dy)
                mirrored
            }

            else -> ev
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (!RtlHelper.isRtl()) return super.onInterceptTouchEvent(e)
        val mirrored = mirrorEvent(e)
        val result = super.onInterceptTouchEvent(mirrored)
        // Only the obtained copy is recycled; the incoming event still belongs to the caller.
        if (mirrored != e) mirrored.recycle()
        return result
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!RtlHelper.isRtl()) return super.onTouchEvent(e)
        val mirrored = mirrorEvent(e)
        val result = super.onTouchEvent(mirrored)
        if (mirrored != e) mirrored.recycle()
        return result
    }

    /**
     * Horizontal velocity already comes from the mirrored events in RTL, so flings go the same way as the mirrored drags.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean =
        super.fling(
            velocityX,
            velocityY
        )
}
