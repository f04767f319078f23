package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Immutable and Serializable; token is non-null, so an instance always carries one.
 */
@Keep
data class FirebaseTokenParam(
    @field:JsonKey("provider") val provider: Int,
    @field:JsonKey("token") val token: String,
) : Serializable
