/*
 * Receives messages from the page's JavaScript, reads each as an H5Event and dispatches on its
 * numeric type to the matching callback of the FCardHistoryView passed in. Parsing runs on the
 * calling bridge thread, and each callback is posted to the main looper.
 */
package com.caldazo.fcard.history

import logging.AppLogger
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import com.caldazo.base.H5Event
import com.caldazo.base.safeParseObj
import com.caldazo.fcard.history.entity.FCardHistoryEventEntity

/**
 * JavaScript bridge of [FCardHistoryView]; forwards H5 events to its callbacks on the main thread.
 */
@Keep
class FCardHistoryInterface(private val h5View: FCardHistoryView) {
    /**
     * JavaScript bridge calls do not arrive on the UI thread, so view callbacks go through this
     * handler.
     */
    private val ui = Handler(Looper.getMainLooper())

    @JavascriptInterface
    @Keep
    fun postMessage(message: String?) {
        val json = message.orEmpty()
        // The first pass reads only the envelope to get the type; the payload is parsed again
        // below with its concrete data type.
        val event = json.safeParseObj<H5Event<Any>>()
        if (event == null) {
            AppLogger.log(6, h5View::class.java.simpleName,
                "event parse error, please check! ",
                message,
                h5View::class.java.simpleName
            )
            return
        }

        // Any type outside 1 to 5 is ignored without logging.
        when (event.type) {
            // Item clicked
            1 -> {
                // If the data is missing or fails to parse, the event is dropped silently; types
                // 2, 3 and 5 below do the same.
                val eventItem =
                    json.safeParseObj<H5Event<FCardHistoryEventEntity>>()?.data ?: return
                ui.post { h5View.onFCardHistoryItemClick(eventItem) }
            }

            // Edit clicked
            2 -> {
                val eventItem =
                    json.safeParseObj<H5Event<FCardHistoryEventEntity>>()?.data ?: return
                ui.post { h5View.onFCardHistoryEditClick(eventItem) }
            }

            // Card centered
            3 -> {
                val eventItem =
                    json.safeParseObj<H5Event<FCardHistoryEventEntity>>()?.data ?: return
                ui.post { h5View.onFCardHistoryCentered(eventItem) }
            }

            // Close
            4 -> {
                // Close carries no payload, so it is posted without a second parse.
                ui.post { h5View.onFCardHistoryClose() }
            }

            // Mock button clicked
            5 -> {
                val eventItem =
                    json.safeParseObj<H5Event<FCardHistoryEventEntity>>()?.data ?: return
                ui.post { h5View.onFCardHistoryMockBtnClick(eventItem) }
            }
        }
    }
}
