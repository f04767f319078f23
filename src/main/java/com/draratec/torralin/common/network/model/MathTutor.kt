package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Kept from shrinking; userAnswers and steps may be null and must be checked before use.
 */
@Keep
data class MathTutor(
    @JsonKey("tutorId")
    var tutorId: Long,
    @JsonKey("userAnswers")
    var userAnswers: List<List<Int>>? = null,
    @JsonKey("currentStep")
    var currentStep: Int,
    @JsonKey("question")
    var question: String?,
    @JsonKey("status")
    var status: Int,
    @JsonKey("steps")
    var steps: List<MathTutorStep>? = null,
)
