package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class FlashCardSetsResult(
    @b_2("sets")
    var sets: List<FlashSets>,
)
