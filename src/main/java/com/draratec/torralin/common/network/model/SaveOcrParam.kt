/*
 * Mutable Gson body with a confidence score, content, url and message id, all nullable and null by
 * default.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SaveOcrParam(
    @field:SerializedName("confidence") var confidence: Double? = null,
    @field:SerializedName("content") var content: String? = null,
    @field:SerializedName("url") var url: String? = null,
    @field:SerializedName("msgId") var msgId: Long? = null
)
