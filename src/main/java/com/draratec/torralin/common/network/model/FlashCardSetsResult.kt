package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import o7.b_2

@Keep
data class FlashCardSetsResult(
    @b_2("sets")
    var sets: List<FlashSets>,
)
