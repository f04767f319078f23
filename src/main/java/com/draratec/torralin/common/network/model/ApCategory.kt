package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * subjects and isExpand are var, so both can change after parsing.
 */
@Keep
data class ApCategory(
    @JsonKey("id") val id: Long,
    @JsonKey("name") val name: String,
    @JsonKey("subjects") var subjects: List<ApSubject>,
    @JsonKey("isExpand") var isExpand: Boolean,
)
