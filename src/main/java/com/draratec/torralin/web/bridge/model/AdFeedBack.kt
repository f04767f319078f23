/*
 * Gson model of an ad feedback result, where SerializedName fixes each JSON key, so renaming a
 * property keeps its key.
 */
package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AdFeedBack(
    @SerializedName("success") val success: Int,
    @SerializedName("getReward") val getReward: Int,
    @SerializedName("triggerSource") val triggerSource: String
)
