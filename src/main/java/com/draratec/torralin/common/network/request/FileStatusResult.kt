/*
 * Gson model pairing a file id with an integer status; both fields are immutable.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FileStatusResult(
    @SerializedName("fileId")
    val fileId: Long,
    @SerializedName("status")
    val status: Int,
)
