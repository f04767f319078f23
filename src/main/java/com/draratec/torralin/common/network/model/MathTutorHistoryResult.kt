/*
 * Wraps the response so the JSON historyList array becomes MathTutorHistory items.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MathTutorHistoryResult(
    @SerializedName("historyList")
    var historyList: List<MathTutorHistory>? = null,
)
