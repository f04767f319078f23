/*
 * Gson-mapped flash card set with a required, mutable card list, id and title.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateFlashCardSet(
    @SerializedName("cards") var cards: List<FlashCard>,
    @SerializedName("id") var id: Int,
    @SerializedName("title") var title: String,
)
