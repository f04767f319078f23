/*
 * Receives JSON messages from the tutor page's script and hands each payload to a TutorView
 * callback on the main thread. Each message is parsed twice: first with an untyped payload to read
 * its numeric type, then, for known types, into a TutorEventEntity. Malformed messages are logged
 * and dropped.
 */
package com.caldazo.tutor

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.caldazo.base.H5Event
import com.caldazo.base.JsonCodec
import com.caldazo.tutor.entity.TutorEventEntity
import logging.AppLogger

@Keep
class TutorInterface(private val h5View: TutorView) {
    /**
     * WebView calls JavascriptInterface methods on its own background thread, so callbacks are
     * posted here because they may touch views.
     */
    private val ui = Handler(Looper.getMainLooper())

    @Keep
    @JavascriptInterface
    fun postMessage(eventJson: String?) {
        val eventType = object : TypeToken<H5Event<TutorEventEntity>>() {}
        val json = eventJson.orEmpty()
        val type = try {
            // This pass only reads the type field. A null eventJson becomes an empty string, and a
            // parse failure or null result is logged before returning.
            JsonCodec.gson.fromJson<H5Event<Any>>(json, object : TypeToken<H5Event<Any>>() {}.type)
        } catch (e: Throwable) {
            AppLogger.log("JsonError: $json", e)
            null
        }

        if (type == null) {
            AppLogger.e(h5View.javaClass.simpleName, "event parse error, please check! $eventJson", null)
            return
        }

        // 1: checkbox state change, 2: share image export
        when (type.type) {
            // Type 1 parses the data as TutorEventEntity. If it is missing or fails to parse, no
            // callback runs. Type values other than 1 and 2 are ignored.
            1 -> {
                val event = try {
                    JsonCodec.gson.fromJson<H5Event<TutorEventEntity>>(json, eventType.type)
                } catch (e: Throwable) {
                    AppLogger.log("JsonError: $json", e)
                    null
                }

                event?.data?.let {
                    ui.post { h5View.onCheckBoxStateChange.invoke(it) }
                }
            }

            // Type 2 is handled the same way, but calls onShareImageExport.
            2 -> {
                val event = try {
                    JsonCodec.gson.fromJson<H5Event<TutorEventEntity>>(json, eventType.type)
                } catch (e: Throwable) {
                    AppLogger.log("JsonError: $json", e)
                    null
                }

                event?.data?.let {
                    ui.post { h5View.onShareImageExport.invoke(it) }
                }
            }
        }
    }
}
