package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class ApAnswer(
    @JsonKey("id") val id: Long,
    @JsonKey("result") val result: List<Int>
)
