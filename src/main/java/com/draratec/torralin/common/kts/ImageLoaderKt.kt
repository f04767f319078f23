package com.draratec.torralin.common.kts

import A1.l
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import okhttp3.OkHttpClient

val httpClient = OkHttpClient.Builder().build()

val glideRequestOptions = x3.a_2(0)

fun ImageView.loadResource(
    url: Any?,
    placeholder: Int? = null,
    error: Int? = null,
    context: Context? = null,
) {
    // 默认使用 centerCrop 缩放
    val centerCrop: Boolean? = true
    // An explicit context wins over the view's own; !! throws only if both are null.
    val c = (context ?: this.context)!!
    // When c.l() is true, nothing is loaded and the view is left as is.
    if (c.l()) return
    var requestBuilder: RequestBuilder<Drawable>

    // A null url clears this view's Glide request. An Int is used directly as a resource id, with
    // no crop, placeholder or error drawable.
    if (url == null) {
        Glide.with(c).clear(this)
    } else if (url is Int) {
        setImageResource(url)
    } else {
        requestBuilder = Glide.with(c).`as`(Drawable::class.java).load(url)

        requestBuilder = if (centerCrop == true) {
            requestBuilder.s(T2.m_2.c, T2.j_2())
        } else {
            requestBuilder.l(T2.m_2.a, T2.s_2(), true)
        }

        val options = glideRequestOptions
        placeholder?.let {
            // 0 selects options.d from the shared glideRequestOptions; null leaves the placeholder
            // unset.
            requestBuilder = if (it == 0) {
                requestBuilder.e(options.d)
            } else {
                requestBuilder.e(it)
            }
        }
        error?.let {
            // 0 selects options.d as the error drawable; null leaves it unset.
            requestBuilder = if (it == 0) {
                requestBuilder.j(options.d)
            } else {
                requestBuilder.j(it)
            }
        }
        requestBuilder.into(this)
    }
}

fun ImageView.loadUrl(
    url: String?,
    radius: Int
) {
    val align = a9.b_2.a_2.ALL
    if (context.l()) return
    if (url == null) {
        Glide.with(context).clear(this)
    } else {
        Glide.with(context)
            .`as`(Drawable::class.java)
            .load(url)
            .apply(
                c3.h_2()
                    .r(K2.g_2(T2.j_2(), a9.b_2(radius, align)), true)
            ).into(this)
    }
}

//radius:圆角 cornerType: 圆角位置 onResourceReady: 加载后回调
fun ImageView.loadRounded(
    url: Comparable<*>?,
    radius: Int,
    cornerType: a9.b_2.a_2,
    onResourceReady: (() -> Unit)
) {
    // Unlike loadUrl, a null url does nothing, so the previous image stays.
    if (url != null) {
        if (!context.l()) {
            Glide.with(context)
                .`as`(Drawable::class.java)
                .load(url)
                .apply(
                    c3.h_2()
                        .r(K2.g_2(T2.j_2(), a9.b_2(radius, cornerType)), true)
                ).addListener(ImageLoadListener(onResourceReady))
                .into(this)
        }
    }
}
