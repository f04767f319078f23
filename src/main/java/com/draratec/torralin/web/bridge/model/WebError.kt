/*
 * Describes an error by a type and an optional message, both empty by default.
 */
package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WebError(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("message")
    val message: String? = ""
)
