/*
 * Holds one key/value pair that Gson reads and writes under the names "key" and "value", or that
 * can be built from an org.json object.
 */
package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

@Keep
data class StorageData(
    @SerializedName("key") val key: String,
    @SerializedName("value") val value: String
) {

    companion object {
        /**
         * A missing field becomes an empty string rather than null, because optString falls back
         * to "".
         */
        fun fromJson(json: JSONObject): StorageData {
            return StorageData(
                key = json.optString("key"),
                value = json.optString("value")
            )
        }
    }
}
