package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Has no defaults, so every request must give both stepIdx and tutorId.
 */
@Keep
data class SocraticStepBody(
    @JsonKey("stepIdx")
    var stepIdx: Int,
    @JsonKey("tutorId")
    var tutorId: Long
)
