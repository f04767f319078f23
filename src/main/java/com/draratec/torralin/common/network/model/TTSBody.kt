/*
 * Gson-mapped text plus a responseFormat that defaults to "mp3" when the caller omits it.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TTSBody(
    @SerializedName("text")
    val text: String,
    @SerializedName("responseFormat")
    val responseFormat: String = "mp3"
)
