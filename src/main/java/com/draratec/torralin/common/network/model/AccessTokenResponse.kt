/*
 * Gson model of a token response. Every field has a default, so absent keys keep "" or null.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccessTokenResponse(
    @SerializedName("expires") val expires: String = "",
    @SerializedName("accessToken") val accessToken: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("user") val user: GoogleUser? = null,
)
