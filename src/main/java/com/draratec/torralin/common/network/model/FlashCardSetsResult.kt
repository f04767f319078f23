/*
 * Holds the list of flash card sets that Gson reads from the "sets" key.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlashCardSetsResult(
    @SerializedName("sets")
    var sets: List<FlashSets>,
)
