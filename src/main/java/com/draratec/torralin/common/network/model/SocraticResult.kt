package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both fields are non-null and have no defaults, so callers must supply both.
 */
@Keep
data class SocraticResult(
    @JsonKey("question")
    var question: String,
    @JsonKey("tutorId")
    var tutorId: Long
)
