package com.draratec.torralin.common.im.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class PictureTextMessage(
    @field:JsonKey("text") val text: String
)
