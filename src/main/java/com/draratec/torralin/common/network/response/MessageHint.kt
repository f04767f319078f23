/*
 * Describes a message hint as JSON-mapped fields: Gson reads each field from the key named in its
 * SerializedName, and only message is non-nullable.
 */
package com.draratec.torralin.common.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageHint(
    @field:SerializedName("message") val message: String,
    @field:SerializedName("deepLink") val deepLink: String? = null,
    @field:SerializedName("emoji") val emoji: String? = null,
    @field:SerializedName("id") val id: Int? = null,
    @field:SerializedName("resId") val resId: Int? = null,
)
