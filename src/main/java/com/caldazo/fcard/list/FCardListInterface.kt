/*
 * Receives messages from the card list web page through a JavaScript bridge and turns them into
 * calls on the view's callbacks. Each message is parsed twice. A first pass reads only the numeric
 * event type, and the matching branch then reparses the same text with a typed payload. Every
 * callback and toast is posted to the main thread, because bridge methods are invoked on a WebView
 * background thread rather than the UI thread.
 */
package com.caldazo.fcard.list

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.annotation.Keep
import com.google.gson.reflect.TypeToken
import com.caldazo.base.H5Event
import com.caldazo.base.JsonCodec
import com.caldazo.fcard.list.entity.FCardListEventEntity
import logging.AppLogger

@Keep
internal class FCardListInterface(private val h5View: FCardListView) {

    /**
     * Bound to the main looper so that the view's callbacks and the Toast run on the UI thread,
     * not on the bridge thread that calls postMessage.
     */
    private val ui: Handler = Handler(Looper.getMainLooper())

    /**
     * Receives an event as JSON from the page and hands it to the view's callbacks on the main thread.
     */
    @Keep
    @JavascriptInterface
    fun postMessage(json: String?) {
        // A null message is treated as empty text, so it takes the same failure path below instead
        // of needing its own check.
        val safeJson = json.orEmpty()
        val event = runCatching {
            // The payload is read as Any here because only the type field is needed to choose a
            // branch; the typed payload is parsed again inside that branch.
            val type = object : TypeToken<H5Event<Any>>() {}.type
            JsonCodec.getGson().fromJson<H5Event<Any>>(safeJson, type)
        }.onFailure { AppLogger.logError("JsonError: $safeJson", it) }
            .getOrNull()
            ?: run {
                Log.e(h5View.javaClass.simpleName, "event parse error, please check! $json")
                null
            } ?: return

        // The typed reparse below repeats in each branch. A parse failure or a missing data field
        // logs the error and returns, so the callback is never invoked with a partial entity.
        when (event.type) {
            // Type 4 forwards only pageIndex, which may be null; the view's extension setter
            // substitutes page 1 in that case.
            4 -> {
                val entity =
                    runCatching {
                        val type =
                            object : TypeToken<H5Event<FCardListEventEntity>>() {}.type
                        JsonCodec.getGson().fromJson<H5Event<FCardListEventEntity>>(
                            safeJson,
                            type
                        )
                    }.onFailure { AppLogger.logError("JsonError: $safeJson", it) }
                        .getOrNull()?.data ?: return
                ui.post { h5View.onFCardLoadItem.invoke(entity.pageIndex) }
            }

            5 -> {
                val entity =
                    runCatching {
                        val type =
                            object : TypeToken<H5Event<FCardListEventEntity>>() {}.type
                        JsonCodec.getGson().fromJson<H5Event<FCardListEventEntity>>(
                            safeJson,
                            type
                        )
                    }.onFailure { AppLogger.logError("JsonError: $safeJson", it) }
                        .getOrNull()?.data ?: return
                ui.post { h5View.onFCardSelectItem.invoke(entity) }
            }

            2 -> {
                val entity =
                    runCatching {
                        val type =
                            object : TypeToken<H5Event<FCardListEventEntity>>() {}.type
                        JsonCodec.getGson().fromJson<H5Event<FCardListEventEntity>>(
                            safeJson,
                            type
                        )
                    }.onFailure { AppLogger.logError("JsonError: $safeJson", it) }
                        .getOrNull()?.data ?: return
                ui.post { h5View.onFCardListEditClick.invoke(entity) }
            }

            3 -> {
                val entity =
                    runCatching {
                        val type =
                            object : TypeToken<H5Event<FCardListEventEntity>>() {}.type
                        JsonCodec.getGson().fromJson<H5Event<FCardListEventEntity>>(
                            safeJson,
                            type
                        )
                    }.onFailure { AppLogger.logError("JsonError: $safeJson", it) }
                        .getOrNull()?.data ?: return
                ui.post { h5View.onFCardListSubItemClick.invoke(entity) }
            }

            1 -> {
                val entity =
                    runCatching {
                        val type =
                            object : TypeToken<H5Event<FCardListEventEntity>>() {}.type
                        JsonCodec.getGson().fromJson<H5Event<FCardListEventEntity>>(
                            safeJson,
                            type
                        )
                    }.onFailure { AppLogger.logError("JsonError: $safeJson", it) }
                        .getOrNull()?.data ?: return
                ui.post { h5View.onFCardListDeleteClick.invoke(entity) }
            }

            21 -> {
                val entity =
                    runCatching {
                        val type =
                            object : TypeToken<H5Event<FCardListEventEntity>>() {}.type
                        JsonCodec.getGson().fromJson<H5Event<FCardListEventEntity>>(
                            safeJson,
                            type
                        )
                    }.onFailure { AppLogger.logError("JsonError: $safeJson", it) }
                        .getOrNull()?.data ?: return
                ui.post {
                    // A null toast text is shown as an empty string rather than skipped.
                    Toast.makeText(h5View.context, entity.toast.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            }

            else -> Unit
        }
    }
}
