/*
 * Copies key=value pairs from the query of a URI whose scheme starts with "draratec" into the
 * caller's map, URL-decoding extraUrl and extra_url values when encoded is set; CallbackObserver
 * passes each LiveData change to its callback and bases equality and hash on that callback.
 */
package com.draratec.torralin.home.account.invite

import android.net.Uri
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import java.net.URLDecoder

/**
 * Puts the query parameters of a deeplink into [map]; "extraUrl" / "extra_url" values
 * are URL-decoded when [encoded] is set.
 */
fun parseDeeplinkParams(map: LinkedHashMap<String, String>, uri: Uri, encoded: Boolean) {
    if (uri.scheme?.startsWith("draratec") == true) {
        var encodedSchemeSpecificPart: String? =
            if (encoded) uri.encodedSchemeSpecificPart else uri.schemeSpecificPart
        if (encodedSchemeSpecificPart != null && encodedSchemeSpecificPart.length > 0 &&
            !encodedSchemeSpecificPart.endsWith("?")
        ) {
            // With no "?", indexOf gives -1 and the start is 0, so the whole part is read as the
            // query; for "//open?a=1&b=2" the start is 7, giving "a=1&b=2".
            val indexOf = encodedSchemeSpecificPart.indexOf("?") + 1
            val startIndex = indexOf
            val iSubstring = encodedSchemeSpecificPart
                .substring(startIndex, encodedSchemeSpecificPart.length)
            val splitParams: Array<String> =
                iSubstring.split("&")
                    .toTypedArray<String>()
            for (str in splitParams) {
                val splitParam_1 = str.split("=").toTypedArray()
                // Pieces without "=" or with more than one (as in "k=a=b") are dropped; a repeated
                // key overwrites the earlier value.
                if (splitParam_1.size == 2) {
                    if (encoded && (splitParam_1[0] == "extraUrl" || splitParam_1[0] == "extra_url")) {
                        val decodedValue: String = URLDecoder.decode(splitParam_1[1], "utf-8")
                        map.put(splitParam_1[0], decodedValue)
                    } else {
                        val k = splitParam_1[0]
                        val v = splitParam_1[1]
                        map.put(k, v)
                    }
                }
            }
        }
    }
}

/**
 * Adapts a callback into an Observer for use with LiveData instances.
 */
class CallbackObserver(val callback: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(data: Any?) {
        callback(data)
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is a FunctionAdapter wrapping an equal function, which is why
        // hashCode uses the same delegate.
        return other is Observer<*> && other is FunctionAdapter &&
            callback == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = callback
}
