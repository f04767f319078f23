/*
 * Gson-mapped model carrying an Int stepIdx and a Long tutorId, both non-nullable.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocraticStepBody(
    @SerializedName("stepIdx")
    var stepIdx: Int,
    @SerializedName("tutorId")
    var tutorId: Long
)
