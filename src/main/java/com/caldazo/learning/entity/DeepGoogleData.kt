/*
 * Gson-mapped response holding optional videos, message, msgId and reply.
 */
package com.caldazo.learning.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeepGoogleData(
    @SerializedName("videos")
    var videos: MutableList<DeepGoogleEntity>? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("msgId")
    var msgId: Int? = null,

    @SerializedName("reply")
    var reply: String? = null,
) {
    @Transient
    var htmlBytes: ByteArray = byteArrayOf()
}
