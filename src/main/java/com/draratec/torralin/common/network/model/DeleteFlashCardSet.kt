/*
 * Wraps a single int id under the JSON key id.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteFlashCardSet(
    @SerializedName("id") var id: Int
)
