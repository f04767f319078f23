package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * subjectId is required; unitId defaults to null when omitted.
 */
@Keep
data class UpdateGameSubjectBody(
    @JsonKey("subjectId") var subjectId: Long,
    @JsonKey("unitId") var unitId: Long? = null,
)
