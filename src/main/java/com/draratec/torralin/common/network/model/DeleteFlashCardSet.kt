package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the set id to identify the whole set.
 */
@Keep
data class DeleteFlashCardSet(
    @b_2("id") var id: Int
)
