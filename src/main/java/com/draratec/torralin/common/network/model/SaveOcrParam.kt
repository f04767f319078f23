package com.draratec.torralin.common.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field defaults to null, so the request can be filled in piecemeal.
 */
@Keep
data class SaveOcrParam(
    @field:JsonKey("confidence") var confidence: Double? = null,
    @field:JsonKey("content") var content: String? = null,
    @field:JsonKey("url") var url: String? = null,
    @field:JsonKey("msgId") var msgId: Long? = null
)
