package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * success and getReward are Ints, not Booleans; no range is checked here.
 */
@Keep
data class AdFeedBack(
    @JsonKey("success") val success: Int,
    @JsonKey("getReward") val getReward: Int,
    @JsonKey("triggerSource") val triggerSource: String
)
