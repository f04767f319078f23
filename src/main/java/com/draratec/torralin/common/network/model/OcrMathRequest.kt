package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Neither field has a default, so every request must supply both isGpt4 and src.
 */
@Keep
data class OcrMathRequest(
    @b_2("isGpt4")
    var isGpt4: Boolean,
    @b_2("src")
    var src: String
)
