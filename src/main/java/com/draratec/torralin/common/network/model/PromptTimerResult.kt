/*
 * Holds promoLeftTime as a Long parsed from JSON, required by the constructor.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class PromptTimerResult(
    @b_2("promoLeftTime")
    val promoLeftTime: Long
)
