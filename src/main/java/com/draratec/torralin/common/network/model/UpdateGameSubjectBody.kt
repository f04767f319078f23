/*
 * Holds a required subject id and an optional unit id, null by default, under Gson keys.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateGameSubjectBody(
    @SerializedName("subjectId") var subjectId: Long,
    @SerializedName("unitId") var unitId: Long? = null,
)
