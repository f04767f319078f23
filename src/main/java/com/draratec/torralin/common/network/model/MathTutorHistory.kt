package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * socraticType maps to the JSON key "type"; subjectId, unitId and stageIdx may be null.
 */
@Keep
data class MathTutorHistory(
    @JsonKey("question")
    var question: String,
    @JsonKey("tutorId")
    var tutorId: Long,
    @JsonKey("createdAt")
    var createdAt: Long,
    @JsonKey("updatedAt")
    var updatedAt: Long,
    @JsonKey("type")
    var socraticType: Int,
    @JsonKey("subjectId")
    var subjectId: Long?,
    @JsonKey("unitId")
    var unitId: Long?,
    @JsonKey("stageIdx")
    var stageIdx: Int?,
)
