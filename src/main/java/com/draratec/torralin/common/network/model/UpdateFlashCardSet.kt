package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * No defaults here: cards, id and title must all be given.
 */
@Keep
data class UpdateFlashCardSet(
    @JsonKey("cards") var cards: List<FlashCard>,
    @JsonKey("id") var id: Int,
    @JsonKey("title") var title: String,
)
