package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All three fields are required strings; none are checked or defaulted here.
 */
@Keep
data class SummaryRequest(
    @JsonKey("fileName")
    val fileName: String,
    @JsonKey("fileType")
    val fileType: String,
    @JsonKey("url")
    val url: String,
)
