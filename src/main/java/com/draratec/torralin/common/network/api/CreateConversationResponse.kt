package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * id is required; empty is true unless the caller passes false.
 */
@Keep
data class CreateConversationResponse(
    @JsonKey("id")
    var id: Long,
    @JsonKey("empty")
    var empty: Boolean = true,
)
