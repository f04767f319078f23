package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The Kotlin name differs from the JSON key "step" that it maps to.
 */
@Keep
data class SocraticStepResult(
    @JsonKey("step")
    var mathTutorStep: MathTutorStep
)
