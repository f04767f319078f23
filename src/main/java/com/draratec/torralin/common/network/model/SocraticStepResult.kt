/*
 * Gson-mapped wrapper whose JSON key "step" fills the mathTutorStep property.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocraticStepResult(
    @SerializedName("step")
    var mathTutorStep: MathTutorStep
)
