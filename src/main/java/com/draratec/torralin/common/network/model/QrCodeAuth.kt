package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import o7.b_2

/**
 * k defaults to an empty string when not supplied.
 */
@Keep
data class QrCodeAuth(
    @b_2("k")
    val k: String = ""
)
