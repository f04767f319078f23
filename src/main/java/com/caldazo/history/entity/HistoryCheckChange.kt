package com.caldazo.history.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both fields default to null, so keys missing from the JSON stay null.
 */
@Keep
data class HistoryCheckChange(
    @JsonKey("currentItem")
    var currentItem: HistoryEntity? = null,

    @JsonKey("selectItemIds")
    var selectItemIds: List<Int>? = null
)
