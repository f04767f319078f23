/*
 * Wraps a single promoType string serialized under that key.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class PromptTimer(
    @b_2("promoType")
    val promoType: String = "",
)
