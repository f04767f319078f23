package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import json.JsonKey

/**
 * subjectId is required; unitId defaults to null when omitted.
 */
@Keep
data class UpdateGameSubjectBody(
    @JsonKey("subjectId") var subjectId: Long,
    @JsonKey("unitId") var unitId: Long? = null,
)
