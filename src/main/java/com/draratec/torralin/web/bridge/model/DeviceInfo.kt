package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Three integer measurements; the unit is not fixed by this class.
 */
@Keep
data class DeviceInfo(
    @JsonKey("statusBarHeight")
    val statusBarHeight: Int,

    @JsonKey("screenHeight")
    val screenHeight: Int,

    @JsonKey("screenWidth")
    val screenWidth: Int
)
