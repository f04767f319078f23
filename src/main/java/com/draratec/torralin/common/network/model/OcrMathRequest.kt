/*
 * Carries a boolean flag and a source string, serialized by Gson under the keys shown.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OcrMathRequest(
    @SerializedName("isGpt4")
    var isGpt4: Boolean,
    @SerializedName("src")
    var src: String
)
