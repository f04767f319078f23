package com.draratec.torralin.web.bridge.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Bundles client details including authToken; version is an Int while tzoffset is a String.
 */
@Keep
data class PlatformInfo(
    @JsonKey("client")
    val client: String,

    @JsonKey("version")
    val version: Int,

    @JsonKey("language")
    val language: String,

    @JsonKey("tzoffset")
    val tzoffset: String,

    @JsonKey("mid")
    val mid: String,

    @JsonKey("authToken")
    val authToken: String
)
