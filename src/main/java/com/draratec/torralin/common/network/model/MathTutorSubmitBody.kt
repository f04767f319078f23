package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * type defaults to null when not given; every other field must be supplied.
 */
@Keep
data class MathTutorSubmitBody(
    @JsonKey("userAnswer")
    var userAnswer: Int,
    @JsonKey("idx")
    var idx: Int,
    @JsonKey("tutorId")
    var tutorId: Long,
    @JsonKey("next")
    var next: Boolean,
    @JsonKey("type")
    var type: Int? = null,
)
