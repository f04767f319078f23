/*
 * Holds two longs that Gson reads from the JSON keys rewarded and reward_per_invite.
 */
package com.draratec.torralin.common.network.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class FillCodeResponse(
    @SerializedName("rewarded")
    val rewarded: Long,
    @SerializedName("reward_per_invite")
    val rewardPerInvite: Long,
)
