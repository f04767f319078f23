package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The only field sent is tutorId, under the JSON key of the same name.
 */
@Keep
data class MathTutorRevealBody(
    @JsonKey("tutorId")
    var tutorId: Long,
)
