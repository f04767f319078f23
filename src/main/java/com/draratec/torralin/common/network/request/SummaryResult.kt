/*
 * Holds one JSON record that Gson fills by the explicit serialized names, so renaming a Kotlin
 * property leaves the wire keys unchanged.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SummaryResult(
    @SerializedName("convId")
    val convId: Long,
    @SerializedName("fileId")
    val fileId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("questions")
    val questions: List<String>,
    @SerializedName("status")
    val status: Int,
    @SerializedName("summary")
    val summary: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("msgId")
    val msgId: Long,
)
