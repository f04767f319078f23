package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField
import org.json.JSONObject

@Keep
data class StorageData(
    @JsonField("key") val key: String,
    @JsonField("value") val value: String
) {

    companion object {
        /**
         * optString yields an empty string for a missing key, so neither field is ever null.
         */
        fun fromJson(json: JSONObject): StorageData {
            return StorageData(
                key = json.optString("key"),
                value = json.optString("value")
            )
        }
    }
}
