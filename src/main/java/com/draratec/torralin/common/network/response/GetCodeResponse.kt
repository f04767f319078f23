package com.draratec.torralin.common.network.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The code defaults to null, so an instance may hold none.
 */
@Keep
data class GetCodeResponse(
    @JsonKey("code")
    val code: String? = null,
)
