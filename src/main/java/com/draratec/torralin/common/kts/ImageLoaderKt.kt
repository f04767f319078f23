/*
 * Loads images into an ImageView through Glide. Every entry point first returns early when its
 * context is a finishing or destroyed activity. loadResource branches on the url: null clears the
 * view, an Int is set directly as a resource, and anything else goes through a centerCrop Glide
 * request. In that request, a placeholder or error of 0 selects one shared transparent drawable
 * instead of a resource id. loadUrl and loadRounded chain CenterCrop with an ImagePosition
 * transform; loadRounded also reports a successful load through ImageLoadListener.
 */
package com.draratec.torralin.common.kts

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import app.image.ImagePosition
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import okhttp3.OkHttpClient

/**
 * Built once at file load with the builder's default settings.
 */
val httpClient = OkHttpClient.Builder().build()

/** The shared placeholder / error drawable (d) that 0 selects: a transparent fill. */
private val glideRequestOptions = object { val d = ColorDrawable(0) }

/** True when this is an activity that is finishing or gone, where Glide may not start a load. */
private fun Context.l(): Boolean = this is Activity && (isFinishing || isDestroyed)

fun ImageView.loadResource(
    url: Any?,
    placeholder: Int? = null,
    error: Int? = null,
    context: Context? = null,
) {
    // 默认使用 centerCrop 缩放
    val centerCrop: Boolean? = true
    // An explicit context parameter takes priority over the view's own context.
    val c = (context ?: this.context)!!
    // Stops before Glide.with is called on an activity that is finishing or already destroyed.
    if (c.l()) return
    var requestBuilder: RequestBuilder<Drawable>

    // A null url clears any pending request and image on this view.
    if (url == null) {
        Glide.with(c).clear(this)
    } else if (url is Int) {
        // An Int url is set synchronously as a drawable resource, without Glide, so placeholder
        // and error play no part.
        setImageResource(url)
    } else {
        requestBuilder = Glide.with(c).`as`(Drawable::class.java).load(url)

        requestBuilder = if (centerCrop == true) {
            requestBuilder.centerCrop()
        } else {
            requestBuilder.fitCenter()
        }

        val options = glideRequestOptions
        placeholder?.let {
            // With placeholder = 0 the request gets the transparent ColorDrawable; any other id is
            // used as a resource; null sets no placeholder.
            requestBuilder = if (it == 0) {
                requestBuilder.placeholder(options.d)
            } else {
                requestBuilder.placeholder(it)
            }
        }
        error?.let {
            // Same rule for the error drawable: 0 means transparent, null means none.
            requestBuilder = if (it == 0) {
                requestBuilder.error(options.d)
            } else {
                requestBuilder.error(it)
            }
        }
        // into starts the request and replaces any earlier Glide request on this view.
        requestBuilder.into(this)
    }
}

fun ImageView.loadUrl(
    url: String?,
    radius: Int
) {
    // The corner setting is fixed to ALL, so only radius varies.
    val align = ImagePosition.ImageAlign.ALL
    if (context.l()) return
    if (url == null) {
        Glide.with(context).clear(this)
    } else {
        // MultiTransformation applies CenterCrop first, then ImagePosition with radius and align,
        // to the cropped image.
        Glide.with(context)
            .`as`(Drawable::class.java)
            .load(url)
            .apply(
                RequestOptions()
                    .transform(MultiTransformation(CenterCrop(), ImagePosition(radius, align)))
            ).into(this)
    }
}

//radius:圆角 cornerType: 圆角位置 onResourceReady: 加载后回调
fun ImageView.loadRounded(
    url: Comparable<*>?,
    radius: Int,
    cornerType: ImagePosition.ImageAlign,
    onResourceReady: (() -> Unit)
) {
    // A null url does nothing: the view keeps its current image and onResourceReady is never
    // called.
    if (url != null) {
        if (!context.l()) {
            // The listener calls onResourceReady only on success and returns false, so Glide still
            // sets the drawable.
            Glide.with(context)
                .`as`(Drawable::class.java)
                .load(url)
                .apply(
                    RequestOptions()
                        .transform(MultiTransformation(CenterCrop(), ImagePosition(radius, cornerType)))
                ).addListener(ImageLoadListener(onResourceReady))
                .into(this)
        }
    }
}
