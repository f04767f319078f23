/*
 * Gson-serialized holder of a subject id, unit id and stage index, all required with no defaults.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TutorGameBody(
    @SerializedName("subjectId") var subjectId: Long,
    @SerializedName("unitId") var unitId: Long,
    @SerializedName("stageIdx") var stageIdx: Int,
)
