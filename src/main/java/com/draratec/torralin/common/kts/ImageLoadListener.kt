package com.draratec.torralin.common.kts

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * onResourceReady calls resourceCallback; onLoadFailed ignores its arguments, so the caller never
 * hears about the other outcome. Both return false, so Glide still sets the image itself.
 */
class ImageLoadListener(private val resourceCallback: () -> Unit): RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        // 加载成功
        resourceCallback()
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // 加载失败：不处理
        return false
    }
}
