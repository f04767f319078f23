/*
 * Takes a raw JSON string through ValueCallback and parses it as an H5Event holding a list of
 * HistoryEntity. It Base64-decodes each entry's content in place and then resumes the waiting
 * coroutine with the list. When parsing fails or the event carries no data, the coroutine is
 * resumed with an empty list.
 */
package app.listeners

import android.util.Base64
import android.webkit.ValueCallback
import com.google.gson.reflect.TypeToken
import com.caldazo.base.H5Event
import com.caldazo.base.JsonCodec
import com.caldazo.history.HistoryListView
import com.caldazo.history.entity.HistoryEntity
import logging.AppLogger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class HistoryParseCallback<T>(
    private val continuation: Continuation<List<HistoryEntity>>,
    private val listView: HistoryListView
) : ValueCallback<String> {

    override fun onReceiveValue(raw: String) {
        // A parse failure is logged together with the raw text and becomes null rather than
        // propagating.
        val h5Event: H5Event<List<HistoryEntity>>? = try {
            val type = object : TypeToken<H5Event<List<HistoryEntity>>>() {}.type
            val gson = JsonCodec.gson
            gson.fromJson(raw, type)
        } catch (e: Throwable) {
            AppLogger.error("JsonError: $raw", e)
            null
        }
        val data = h5Event?.data ?: emptyList()
        data.forEach {
            val enc = it.content ?: ""
            var decoded: Any? = null
            try {
                decoded = String(Base64.decode(enc, Base64.NO_WRAP), Charsets.UTF_8)
            } catch (t: Throwable) {
                decoded = t
            }
            // A decode failure is stored in decoded itself, so its runtime type is what tells
            // success from failure.
            val err = decoded as? Throwable
            if (err != null) err.printStackTrace()
            // Content that is not valid Base64 is kept as it is
            it.content = if (err == null) decoded as String else enc
        }
        continuation.resume(data)
    }
}
