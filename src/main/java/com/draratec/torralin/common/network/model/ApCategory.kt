/*
 * Gson model of a named category and its subjects, where subjects and isExpand can be changed
 * after parsing.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApCategory(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("subjects") var subjects: List<ApSubject>,
    @SerializedName("isExpand") var isExpand: Boolean,
)
