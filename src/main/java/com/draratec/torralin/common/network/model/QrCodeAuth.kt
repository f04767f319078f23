package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * k defaults to an empty string when not supplied.
 */
@Keep
data class QrCodeAuth(
    @b_2("k")
    val k: String = ""
)
