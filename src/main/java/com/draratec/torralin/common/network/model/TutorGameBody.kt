package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class TutorGameBody(
    @JsonKey("subjectId") var subjectId: Long,
    @JsonKey("unitId") var unitId: Long,
    @JsonKey("stageIdx") var stageIdx: Int,
)
