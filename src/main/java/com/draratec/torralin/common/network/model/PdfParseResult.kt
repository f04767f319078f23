/*
 * Gson result with an id and a url, both left null when the JSON omits them.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PdfParseResult(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("url")
    var url: String? = null
)
