/*
 * Describes one step of a tutor entry: its idx, description, optional options list, an integer
 * answer and rephrase texts.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MathTutorStep(
    @SerializedName("idx")
    var idx: Int,
    @SerializedName("answer")
    var answer: Int,
    @SerializedName("desc")
    var desc: String,
    @SerializedName("options")
    var options: List<String>?,
    @SerializedName("rephrases")
    var rephrases: List<String>,
    @SerializedName("rephrase")
    var rephrase: String?,
)
