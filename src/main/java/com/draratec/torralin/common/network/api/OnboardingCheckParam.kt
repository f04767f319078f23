/*
 * Request body that Gson writes with the JSON keys text and type; @Keep stops code shrinking from
 * removing it.
 */
package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingCheckParam(
    @SerializedName("text")
    var text: String,
    @SerializedName("type")
    var type: Int,
)
