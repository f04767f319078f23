/*
 * Gson model of client platform details, including an auth token, with tzoffset held as a string
 * and version as an integer, and each JSON key matching its property name.
 */
package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PlatformInfo(
    @SerializedName("client")
    val client: String,

    @SerializedName("version")
    val version: Int,

    @SerializedName("language")
    val language: String,

    @SerializedName("tzoffset")
    val tzoffset: String,

    @SerializedName("mid")
    val mid: String,

    @SerializedName("authToken")
    val authToken: String
)
