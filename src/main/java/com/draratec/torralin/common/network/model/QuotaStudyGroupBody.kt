/*
 * Request body whose properties Gson maps to the JSON keys in the aliased SerializedName
 * annotations. It has no defaults, so all eight values must be supplied, and none may be null.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class QuotaStudyGroupBody(
    @b_2("checkPreuse")
    val checkPreuse: Boolean,

    @b_2("fallbackGpt35")
    val fallbackGpt35: Boolean,

    @b_2("isGpt4")
    val isGpt4: Boolean,

    @b_2("isVision")
    val isVision: Boolean,

    @b_2("metadata")
    val metadata: QuotaMetaData,

    @b_2("preuseQuotaTypes")
    val preuseQuotaTypes: List<String>,

    @b_2("quotaType")
    val quotaType: String,

    @b_2("uid")
    val uid: String,
)
