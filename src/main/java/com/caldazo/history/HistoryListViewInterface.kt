/*
 * Receives messages posted by the history page's script and passes them to HistoryListView's
 * callbacks. A message is first parsed as an H5Event with an untyped payload to read its type
 * code. For a handled code, it is parsed again with the TypeToken matching that code's payload.
 * Parsing happens on the WebView's bridge thread, while every callback is posted to the main
 * looper. Malformed JSON is logged and dropped, and a type code with no branch is ignored.
 */
package com.caldazo.history

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.caldazo.base.H5Event
import com.caldazo.base.JsonCodec
import com.caldazo.history.entity.HistoryCheckChange
import com.caldazo.history.entity.HistoryEntity
import logging.AppLogger
import model.HistoryIndex

/**
 * Description:页面交互接口
 *
 */
@Keep
class HistoryListViewInterface(private val historyView: HistoryListView) {

    /**
     * Bridge methods are not called on the UI thread, so each callback is posted through this
     * main-looper handler.
     */
    private val ui = Handler(Looper.getMainLooper())

    @JavascriptInterface
    @Keep
    fun postMessage(json: String?) {
        val jsonSource = json ?: ""

        // 解析基类
        val objType = runCatching {
            // Any lets every event kind parse, so the type can be read before the payload class is
            // chosen.
            JsonCodec.gson().fromJson<H5Event<Any>>(jsonSource, PostMessageObjTypeToken().type)
        }.onFailure {
            AppLogger.error("JsonError: $jsonSource", it)
        }.getOrNull() ?: run {
            Log.e(TAG, "event parse error, please check! $json")
            return
        }

        when (objType.type) {
            // Type 2 carries one HistoryEntity; isLongTap picks the long-press or the click
            // callback.
            2 -> {
                val entity = runCatching {
                    JsonCodec.gson().fromJson<H5Event<HistoryEntity>>(
                        jsonSource,
                        PostMessageHistoryEntityTypeToken().type
                    )
                }.onFailure {
                    AppLogger.error("JsonError: $jsonSource", it)
                }.getOrNull()?.data ?: return
                if (entity.isLongTap) {
                    ui.post {
                        historyView.run {
                            onHistoryItemLongClick(entity)
                        }
                    }
                } else {
                    ui.post {
                        historyView.run {
                            onHistoryItemClick(entity)
                        }
                    }
                }
            }

            1 -> {
                val historyIndex = runCatching {
                    JsonCodec.gson().fromJson<H5Event<HistoryIndex>>(
                        jsonSource,
                        PostMessageHistoryIndexTypeToken().type
                    )
                }.onFailure {
                    AppLogger.error("JsonError: $jsonSource", it)
                }.getOrNull()?.data ?: return
                ui.post {
                    historyView.run {
                        Log.e("HistoryListView", "onLoadHistoryItem: ${historyIndex.index}")
                        // If no loader is set, error throws IllegalStateException inside the
                        // posted block on the main thread, so a loader must be set before the page
                        // sends this event.
                        onLoadHistoryItemImpl?.invoke(historyIndex.index)
                            ?: error("HistoryListView.onLoadHistoryItemImpl 未实现！")
                    }
                }
            }

            3 -> {
                val historyEntity = runCatching {
                    JsonCodec.gson().fromJson<H5Event<HistoryCheckChange>>(
                        jsonSource,
                        PostMessageHistoryCheckChangeTypeToken().type
                    )
                }.onFailure {
                    AppLogger.error("JsonError: $jsonSource", it)
                }.getOrNull()?.data ?: return
                ui.post {
                    historyView.run {
                        onHistoryItemCheckChange(historyEntity)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "HistoryViewInterface"
    }
}
