package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import o7.b_2

/**
 * Holds only the set id to identify the whole set.
 */
@Keep
data class DeleteFlashCardSet(
    @b_2("id") var id: Int
)
