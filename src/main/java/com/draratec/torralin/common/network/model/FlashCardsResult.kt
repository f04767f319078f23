package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class FlashCardsResult(
    @b_2("card")
    var cards: MutableList<FlashCard>,
    @b_2("title")
    var title: String,
    @b_2("type")
    var type: Int? = null,
) {
    // Type 1 marks cards that cannot be edited
    fun isEditDisable(): Boolean {
        // A null type counts as editable, and only exactly 1 disables editing.
        return type?.equals(1) == true
    }
}
