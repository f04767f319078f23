/*
 * Gson-mapped model pairing a non-null question string with a Long tutorId.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocraticResult(
    @SerializedName("question")
    var question: String,
    @SerializedName("tutorId")
    var tutorId: Long
)
