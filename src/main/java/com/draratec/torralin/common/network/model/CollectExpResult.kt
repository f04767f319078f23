/*
 * Wraps a single Long exp value parsed from JSON by Gson.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CollectExpResult(
    @SerializedName("exp")
    val exp: Long,
)
