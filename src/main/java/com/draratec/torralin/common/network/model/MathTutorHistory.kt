/*
 * Holds one past tutor entry for a history list: its tutorId, question, Long timestamps and
 * optional subject, unit and stage fields.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key type fills socraticType.
 */
@Keep
data class MathTutorHistory(
    @SerializedName("question")
    var question: String,
    @SerializedName("tutorId")
    var tutorId: Long,
    @SerializedName("createdAt")
    var createdAt: Long,
    @SerializedName("updatedAt")
    var updatedAt: Long,
    @SerializedName("type")
    var socraticType: Int,
    @SerializedName("subjectId")
    var subjectId: Long?,
    @SerializedName("unitId")
    var unitId: Long?,
    @SerializedName("stageIdx")
    var stageIdx: Int?,
)
