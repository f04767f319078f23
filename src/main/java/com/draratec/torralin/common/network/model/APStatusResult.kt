package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class APStatusResult(
    @JsonKey("categories") val categories: List<ApCategory>,
)
