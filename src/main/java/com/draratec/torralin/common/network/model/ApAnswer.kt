/*
 * Gson model pairing an id with its list of integer results.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApAnswer(
    @SerializedName("id") val id: Long,
    @SerializedName("result") val result: List<Int>
)
