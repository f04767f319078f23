/*
 * Gson model of device dimensions in three integer fields, serialized under keys equal to their
 * property names.
 */
package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeviceInfo(
    @SerializedName("statusBarHeight")
    val statusBarHeight: Int,

    @SerializedName("screenHeight")
    val screenHeight: Int,

    @SerializedName("screenWidth")
    val screenWidth: Int
)
