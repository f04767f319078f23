package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson request body pairing an exercise id with a list of ApAnswer entries.
 */
@Keep
data class ApSubmitBody(
    @SerializedName("exerciseId")
    val exerciseId: Long,
    @SerializedName("answer")
    val answer: List<ApAnswer>
)
