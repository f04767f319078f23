/*
 * Reads challenge progress from JSON.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the keys: current is finish, total is all, id is challengeType.
 */
@Keep
data class DailyChallenge(
    @SerializedName("finish") val current: Int,
    @SerializedName("all") val total: Int,
    @SerializedName("challengeType") val id: Int,
    @SerializedName("status") val status: Int
)
