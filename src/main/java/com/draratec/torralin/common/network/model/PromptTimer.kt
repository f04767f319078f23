package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import o7.b_2

/**
 * promoType defaults to empty, so a timer can be built with no arguments.
 */
@Keep
data class PromptTimer(
    @b_2("promoType")
    val promoType: String = "",
)
