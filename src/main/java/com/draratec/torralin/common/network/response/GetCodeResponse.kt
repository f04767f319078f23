/*
 * Holds the single nullable code string read from the JSON key code, null by default.
 */
package com.draratec.torralin.common.network.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GetCodeResponse(
    @SerializedName("code")
    val code: String? = null,
)
