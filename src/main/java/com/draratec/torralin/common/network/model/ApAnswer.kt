package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class ApAnswer(
    @JsonKey("id") val id: Long,
    @JsonKey("result") val result: List<Int>
)
