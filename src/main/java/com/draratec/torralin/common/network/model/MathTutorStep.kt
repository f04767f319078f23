package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * options and rephrase may be null, while rephrases is declared non-null.
 */
@Keep
data class MathTutorStep(
    @JsonKey("idx")
    var idx: Int,
    @JsonKey("answer")
    var answer: Int,
    @JsonKey("desc")
    var desc: String,
    @JsonKey("options")
    var options: List<String>?,
    @JsonKey("rephrases")
    var rephrases: List<String>,
    @JsonKey("rephrase")
    var rephrase: String?,
)
