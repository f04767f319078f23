package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Properties are tagged finish, all and challengeType rather than by their own names.
 */
@Keep
data class DailyChallenge(
    @b_2("finish") val current: Int,
    @b_2("all") val total: Int,
    @b_2("challengeType") val id: Int,
    @b_2("status") val status: Int
)
