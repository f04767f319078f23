package com.caldazo.learning.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class DeepGoogleData(
    @JsonKey("videos")
    var videos: MutableList<DeepGoogleEntity>? = null,

    @JsonKey("message")
    var message: String? = null,

    @JsonKey("msgId")
    var msgId: Int? = null,

    @JsonKey("reply")
    var reply: String? = null,
) {
    @Transient
    var htmlBytes: ByteArray = byteArrayOf()
}
