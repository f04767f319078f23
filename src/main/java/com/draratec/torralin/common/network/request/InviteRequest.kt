package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Sends a single non-null code under the key code.
 */
@Keep
data class InviteRequest(
    @JsonKey("code") val code: String,
)
