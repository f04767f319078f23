package com.draratec.torralin.common.kts

import android.graphics.drawable.Drawable

/**
 * f calls resourceCallback; c ignores its arguments, so the caller never hears about the other
 * outcome.
 */
class ImageLoadListener(private val resourceCallback: () -> Unit): c3.g_2<Drawable> {
    override fun f(resource: Drawable?, model: Any, dataSource: K2.a_2) {
        // 加载成功
        resourceCallback()
    }

    override fun c(e: M2.q_2?, target: d3.i_2<Drawable>) {
        // 加载失败：不处理
    }


}
