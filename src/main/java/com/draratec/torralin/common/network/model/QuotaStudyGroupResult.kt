/*
 * Gson maps the JSON keys model and quotaTaken onto two non-null string fields.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

@Keep
data class QuotaStudyGroupResult(
    @b_2("model")
    val model: String,
    @b_2("quotaTaken")
    val quotaTaken: String,
)
