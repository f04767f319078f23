/*
 * Holds a titled list of flash cards parsed by Gson, with cards filled from the singular "card"
 * key and an optional type.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlashCardsResult(
    @SerializedName("card")
    var cards: MutableList<FlashCard>,
    @SerializedName("title")
    var title: String,
    @SerializedName("type")
    var type: Int? = null,
) {
    // Type 1 marks cards that cannot be edited
    fun isEditDisable(): Boolean {
        // A missing type makes the safe call yield null, so this returns false.
        return type?.equals(1) == true
    }
}
