package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field has a default, so building this with no arguments gives empty strings and a null
 * user.
 */
@Keep
data class AccessTokenResponse(
    @JsonKey("expires") val expires: String = "",
    @JsonKey("accessToken") val accessToken: String = "",
    @JsonKey("status") val status: String = "",
    @JsonKey("user") val user: GoogleUser? = null,
)
