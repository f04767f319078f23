/*
 * Receives messages from the page's JavaScript bridge and turns them into callbacks on
 * FCardResultView. Each message is parsed once as a generic H5Event to read its type, then parsed
 * again with a typed payload where needed. The view's callbacks are posted to the main thread.
 */
package com.caldazo.fcard.result

import android.util.Log
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.caldazo.base.H5Event
import com.caldazo.base.JsonCodec
import com.caldazo.fcard.result.entity.FCardResultEventEntity
import logging.AppLogger

@Keep
class FCardResultInterface(private val h5View: FCardResultView) {
    /**
     * Bridge calls arrive off the main thread, so view callbacks go through this handler.
     */
    private val ui = Handler(Looper.getMainLooper())

    @Keep
    @JavascriptInterface
    fun postMessage(message: String?) {
        val msg = message ?: ""

        // 1. 校验 H5Event 数据包
        val event = try {
            val type = object : TypeToken<H5Event<Any>>() {}.type
            JsonCodec.gson.fromJson<H5Event<Any>>(msg, type)
        } catch (e: Throwable) {
            AppLogger.logError("JsonError: $msg", e)
            null
        }

        // A null or empty message, or invalid JSON, ends here with nothing dispatched.
        if (event == null) {
            Log.e(h5View.javaClass.simpleName, "event parse error, please check! $message")
            return
        }

        // 2. 分发
        when (event.type) {
            // 列表子项点击
            2 -> {
                val dataPair = try {
                    val type = object : TypeToken<H5Event<FCardResultEventEntity>>() {}.type
                    JsonCodec.gson.fromJson<H5Event<FCardResultEventEntity>>(msg, type)
                } catch (e: Throwable) {
                    AppLogger.logError("JsonError: $msg", e)
                    null
                }

                // If the data is missing, no callback runs. Types other than 1 and 2 are ignored.
                dataPair?.data?.let { ui.post { h5View.onFCardResultItemClick.invoke(it) } }
            }

            // 底部按钮点击
            1 -> {
                ui.post { h5View.onFCardResultBtnClick.invoke() }
            }
        }
    }
}
