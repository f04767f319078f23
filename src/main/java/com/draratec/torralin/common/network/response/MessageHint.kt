package com.draratec.torralin.common.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only message is non-null; the other fields may be missing and stay null.
 */
@Keep
data class MessageHint(
    @field:JsonKey("message") val message: String,
    @field:JsonKey("deepLink") val deepLink: String? = null,
    @field:JsonKey("emoji") val emoji: String? = null,
    @field:JsonKey("id") val id: Int? = null,
    @field:JsonKey("resId") val resId: Int? = null,
)
