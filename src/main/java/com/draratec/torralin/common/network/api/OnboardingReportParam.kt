/*
 * Request body that Gson writes with the JSON keys step and ex; @Keep stops code shrinking from
 * removing it.
 */
package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingReportParam(
    @SerializedName("step")
    var step: Int,
    @SerializedName("ex")
    var ex: String,
)
