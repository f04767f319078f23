/*
 * Receives JSON messages from the feedback list page through the WebView bridge and turns them
 * into calls on its FeedbackListView. Each message is parsed twice: first loosely, to read its
 * type, then again as a FeedbackListEvent. Type 1 hands the whole event to onImageClick, type 2
 * hands its index to onLoadItem, and any other type is dropped.
 */
package com.caldazo.feedback

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.caldazo.base.H5Event
import com.caldazo.base.JsonCodec
import logging.AppLogger

/**
 * Class：[FeedbackListInterface]
 *
 */
@Keep
class FeedbackListInterface(private val h5View: FeedbackListView) {
    private val ui = Handler(Looper.getMainLooper())

    @Keep
    @JavascriptInterface
    fun postMessage(text: String?) {
        // Gson returns null for empty input, so a null text ends up in the parse-error branch
        // below.
        val message = text.orEmpty()
        val event = runCatching {
            JsonCodec.gson.fromJson<H5Event<Any>>(message, object : TypeToken<H5Event<Any>>() {}.type)
        }.onFailure {
            AppLogger.error("JsonError: $message", it)
        }.getOrNull() ?: run {
            Log.e(h5View.javaClass.simpleName, "event parse error, please check! $text")
            return
        }

        when (event.type) {
            1 -> {
                runCatching {
                    JsonCodec.gson.fromJson<H5Event<FeedbackListEvent>>(
                        message,
                        object : TypeToken<H5Event<FeedbackListEvent>>() {}.type
                    )
                }.onFailure {
                    AppLogger.error("JsonError: $message", it)
                }.getOrNull()?.data?.let {
                    // Bridge calls arrive off the main thread, so the callback is posted to the
                    // main thread, and the callback is looked up when the post runs.
                    ui.post { h5View.onImageClick.invoke(it) }
                }
            }

            2 -> {
                runCatching {
                    JsonCodec.gson.fromJson<H5Event<FeedbackListEvent>>(
                        message,
                        object : TypeToken<H5Event<FeedbackListEvent>>() {}.type
                    )
                }.onFailure {
                    AppLogger.error("JsonError: $message", it)
                }.getOrNull()?.data?.let {
                    ui.post { h5View.onLoadItem.invoke(it.index) }
                }
            }
        }
    }
}
