package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, so check id and url before use.
 */
@Keep
data class PdfParseResult(
    @b_2("id")
    var id: String? = null,
    @b_2("url")
    var url: String? = null
)
