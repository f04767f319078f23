package com.draratec.torralin.common.network.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Neither amount has a default, so every instance carries both.
 */
@Keep
data class FillCodeResponse(
    @JsonKey("rewarded")
    val rewarded: Long,
    @JsonKey("reward_per_invite")
    val rewardPerInvite: Long,
)
