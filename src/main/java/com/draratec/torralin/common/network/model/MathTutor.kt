/*
 * Maps the tutor JSON object onto Kotlin properties by key, tying a tutorId to its question,
 * numeric status and currentStep, plus optional nested answer lists and MathTutorStep entries.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MathTutor(
    @SerializedName("tutorId")
    var tutorId: Long,
    @SerializedName("userAnswers")
    var userAnswers: List<List<Int>>? = null,
    @SerializedName("currentStep")
    var currentStep: Int,
    @SerializedName("question")
    var question: String?,
    @SerializedName("status")
    var status: Int,
    @SerializedName("steps")
    var steps: List<MathTutorStep>? = null,
)
