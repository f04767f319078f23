/*
 * Request body sending one integer userAnswer for step idx of a tutor entry, with a next flag and
 * an optional type.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MathTutorSubmitBody(
    @SerializedName("userAnswer")
    var userAnswer: Int,
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("tutorId")
    var tutorId: Long,
    @SerializedName("next")
    var next: Boolean,
    @SerializedName("type")
    var type: Int? = null,
)
