/*
 * Gson model with one field, serialized under the JSON key "text".
 */
package com.draratec.torralin.common.im.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PictureTextMessage(
    @field:SerializedName("text") val text: String
)
