/*
 * Request body that names a tutor entry only by its tutorId.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MathTutorRevealBody(
    @SerializedName("tutorId")
    var tutorId: Long,
)
