package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both card id and set id are required to identify the card.
 */
@Keep
data class DeleteFlashCard(@b_2("id") var id: Int, @b_2("setId") var setId: Int)
