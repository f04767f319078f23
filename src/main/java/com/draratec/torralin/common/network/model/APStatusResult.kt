package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class APStatusResult(
    @JsonKey("categories") val categories: List<ApCategory>,
)
