package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both values are immutable and required; there is no default status.
 */
@Keep
data class FileStatusResult(
    @JsonKey("fileId")
    val fileId: Long,
    @JsonKey("status")
    val status: Int,
)
