package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class FlashSets(
    @b_2("cards")
    var cards: List<FlashCard>,
    @b_2("createdAt")
    var createdAt: Long,
    @b_2("id")
    var id: Int,
    @b_2("title")
    var title: String,
    @b_2("updatedAt")
    var updatedAt: String,
    @b_2("type")
    var type: Int? = null,
) {
    // Type 1 marks sets that cannot be edited
    fun isEditDisable(): Boolean {
        // A null type compares false, so sets without a type stay editable.
        return type?.equals(1) == true
    }
}
