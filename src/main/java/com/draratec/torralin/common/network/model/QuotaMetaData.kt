/*
 * Bundles the client, version, device id and time-zone offset string that Gson maps to the listed
 * JSON keys.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

@Keep
data class QuotaMetaData(
    @field:b_2("client") val client: String,
    @field:b_2("cversion") val cversion: Int,
    @field:b_2("deviceId") val deviceId: String,
    @field:b_2("tzOffset") val tzOffset: String
)
