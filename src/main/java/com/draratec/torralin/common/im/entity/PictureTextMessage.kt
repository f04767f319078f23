package com.draratec.torralin.common.im.entity

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class PictureTextMessage(
    @field:JsonKey("text") val text: String
)
