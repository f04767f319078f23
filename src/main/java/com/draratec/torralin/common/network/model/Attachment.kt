package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only id is required; type defaults to pdf and every other field to null.
 */
@Keep
data class Attachment(
    @JsonKey("id")
    val id: String,
    @JsonKey("type")
    val type: String = "pdf",
    @JsonKey("size")
    val size: Long? = null,
    @JsonKey("name")
    val name: String? = null,
    @JsonKey("url")
    val url: String? = null,
    @JsonKey("content")
    val content: String? = null
)
