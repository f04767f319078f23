/*
 * Receives JSON messages from the learning page's JavaScript, decodes them into H5Event and passes
 * each known type to the matching DeepLearningView callback on the main thread. Types 1–4 and 6
 * pass the data as text, while type 5 is decoded a second time into a DeepGoogleEntity. Malformed
 * input is logged and dropped, and so are unknown types.
 */
package com.caldazo.learning

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import com.google.gson.reflect.TypeToken

import logging.logE
import logging.AppLogger

import com.caldazo.base.H5Event
import com.caldazo.base.gson
import com.caldazo.learning.entity.DeepGoogleEntity

@Suppress("MemberVisibilityCanBePrivate")
@Keep
class DeepLearningViewInterface(
    private val deepLearningView: DeepLearningView
) {
    /**
     * WebView calls JavaScript-interface methods off the main thread, so each callback is posted
     * here before it touches the view.
     */
    private val ui = Handler(Looper.getMainLooper())

    @JavascriptInterface
    @Keep
    fun postMessage(postJson: String?) {
        // Gson returns null for an empty document, so a null message ends in the parse-error
        // branch below.
        val safeJson = postJson ?: ""

        val event = kotlin.runCatching {
            val type = object : TypeToken<H5Event<Any?>>() {}.type
            gson.fromJson<H5Event<*>>(safeJson, type)
        }.onFailure {
            "JsonError: $safeJson".logE(it)
        }.getOrNull()

        // 解析失败直接返回
        if (event == null) {
            AppLogger.e(TAG, "event parse error, please check! $postJson", null)
            return
        }

        when (event.type) {
            1 -> {
                // Because data is parsed as Any?, a null payload reaches the callback as the text
                // "null".
                ui.post { deepLearningView.onClickQuestion(event.data.toString()) }
            }

            2 -> {
                ui.post { deepLearningView.onClickAnswer(event.data.toString()) }
            }

            3 -> {
                ui.post { deepLearningView.onClickStepItem(event.data.toString()) }
            }

            4 -> {
                ui.post { deepLearningView.onClickConcept(event.data.toString()) }
            }

            // The first pass typed data as Any?, so the original JSON is parsed again with the
            // entity type. A parse failure or null data skips the callback.
            5 -> kotlin.runCatching {
                val videoEventType =
                    object : TypeToken<H5Event<DeepGoogleEntity?>>() {}.type
                gson.fromJson<H5Event<DeepGoogleEntity?>>(
                    safeJson, videoEventType
                )
            }.onFailure {
                "JsonError: $safeJson".logE(it)
            }.getOrNull()?.data?.let {
                ui.post { deepLearningView.onClickVideoItem(it) }
            }

            6 -> {
                ui.post { deepLearningView.onClickSimilarQuestion(event.data.toString()) }
            }
        }
    }

    companion object {
        private const val TAG = "DeepLearningInterface"
    }
}
