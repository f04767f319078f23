/*
 * Request body describing one file by name, type and URL; all three strings are required and
 * immutable.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SummaryRequest(
    @SerializedName("fileName")
    val fileName: String,
    @SerializedName("fileType")
    val fileType: String,
    @SerializedName("url")
    val url: String,
)
