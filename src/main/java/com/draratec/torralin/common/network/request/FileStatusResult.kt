package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import json.JsonKey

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
