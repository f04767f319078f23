/*
 * Gson model carrying a single text value under the key text.
 */
package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DetectionResult(
    @SerializedName("text")
    val text: String
)
