package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All eight fields are required constructor arguments, and none of them has a default value.
 */
@Keep
data class SummaryResult(
    @JsonKey("convId")
    val convId: Long,
    @JsonKey("fileId")
    val fileId: Long,
    @JsonKey("name")
    val name: String,
    @JsonKey("questions")
    val questions: List<String>,
    @JsonKey("status")
    val status: Int,
    @JsonKey("summary")
    val summary: String,
    @JsonKey("url")
    val url: String,
    @JsonKey("msgId")
    val msgId: Long,
)
