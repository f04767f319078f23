/*
 * Receives JSON messages posted by the page's JavaScript and turns recognised event types into
 * calls on the owning APView's callbacks. Each message is parsed once with an untyped payload just
 * to read its type, then parsed again with an APEventEntity payload. Parse failures are logged and
 * the message is dropped.
 */
package com.caldazo.ap

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.caldazo.ap.entity.APEventEntity
import com.caldazo.base.H5Event
import com.caldazo.base.JsonCodec
import logging.AppLogger

@Keep
class APInterface(private val h5View: APView) {
    /**
     * JavascriptInterface methods run on a WebView background thread, so view callbacks are posted
     * through this main-looper handler.
     */
    private val ui = Handler(Looper.getMainLooper())

    @Keep
    @JavascriptInterface
    fun postMessage(event: String?) {
        val eventJson = event.orEmpty()
        // The first pass reads only the type field. A null message is treated as empty text.
        val h5Event = runCatching {
            JsonCodec.gson().fromJson<H5Event<Any>>(eventJson, object : TypeToken<H5Event<Any>>() {}.type)
        }.onFailure { AppLogger.error("JsonError: $eventJson", it) }.getOrNull()
        if (h5Event == null) {
            AppLogger.e(h5View.javaClass.simpleName, "event parse error, please check! $event", null)
            return
        }

        // Type values other than 1 to 3 are ignored. Types 2 and 3 still need a payload that
        // decodes and is non-null, even though their callbacks take no argument.
        when (h5Event.type) {
            1 -> {
                runCatching {
                    JsonCodec.gson().fromJson<H5Event<APEventEntity>>(eventJson, object : TypeToken<H5Event<APEventEntity>>() {}.type)
                }.onFailure { AppLogger.error("JsonError: $eventJson", it) }.getOrNull()?.let { eventClass ->
                    eventClass.data?.let {
                        ui.post { h5View.onOptionItemClick(it) }
                    }
                }
            }
            2 -> {
                runCatching {
                    JsonCodec.gson().fromJson<H5Event<APEventEntity>>(eventJson, object : TypeToken<H5Event<APEventEntity>>() {}.type)
                }.onFailure { AppLogger.error("JsonError: $eventJson", it) }.getOrNull()?.let { eventClass ->
                    eventClass.data?.let {
                        ui.post { h5View.onDialogSmallBtnClick() }
                    }
                }
            }
            3 -> {
                runCatching {
                    JsonCodec.gson().fromJson<H5Event<APEventEntity>>(eventJson, object : TypeToken<H5Event<APEventEntity>>() {}.type)
                }.onFailure { AppLogger.error("JsonError: $eventJson", it) }.getOrNull()?.let { eventClass ->
                    eventClass.data?.let {
                        ui.post { h5View.onDialogSmallBottomClick() }
                    }
                }
            }
        }
    }
}
