/*
 * Check-change payload: current item and selected ids, each null when missing from the JSON.
 */
package com.caldazo.history.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HistoryCheckChange(
    @SerializedName("currentItem")
    var currentItem: HistoryEntity? = null,

    @SerializedName("selectItemIds")
    var selectItemIds: List<Int>? = null
)
