/*
 * Names a card id and its set id as ints for Gson mapping.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteFlashCard(@SerializedName("id") var id: Int, @SerializedName("setId") var setId: Int)
