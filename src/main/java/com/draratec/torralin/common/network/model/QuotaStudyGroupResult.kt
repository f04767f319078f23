package com.draratec.torralin.common.network.model

import androidx.annotation.Keep

import o7.b_2

/**
 * quotaTaken is kept as a String, so any numeric use needs its own parsing.
 */
@Keep
data class QuotaStudyGroupResult(
    @b_2("model")
    val model: String,
    @b_2("quotaTaken")
    val quotaTaken: String,
)
