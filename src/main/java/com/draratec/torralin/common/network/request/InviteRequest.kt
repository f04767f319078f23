package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import json.JsonKey

/**
 * Sends a single non-null code under the key code.
 */
@Keep
data class InviteRequest(
    @JsonKey("code") val code: String,
)
