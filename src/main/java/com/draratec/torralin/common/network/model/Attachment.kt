/*
 * Describes an attachment mapped by Gson: id is required, the constructor's default type is "pdf",
 * and size, name, url and content may be null.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Attachment(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String = "pdf",
    @SerializedName("size")
    val size: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("content")
    val content: String? = null
)
