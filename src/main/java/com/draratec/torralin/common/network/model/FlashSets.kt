/*
 * Describes one flash card set as Gson parses it: its cards, id, title, timestamps and an optional
 * type that decides whether it can be edited; createdAt is read as a number while updatedAt stays
 * a string.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FlashSets(
    @SerializedName("cards")
    var cards: List<FlashCard>,
    @SerializedName("createdAt")
    var createdAt: Long,
    @SerializedName("id")
    var id: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("updatedAt")
    var updatedAt: String,
    @SerializedName("type")
    var type: Int? = null,
) {
    // Type 1 marks sets that cannot be edited
    fun isEditDisable(): Boolean {
        // When type is null the safe call yields null, which is not equal to true, so the result
        // is false.
        return type?.equals(1) == true
    }
}
