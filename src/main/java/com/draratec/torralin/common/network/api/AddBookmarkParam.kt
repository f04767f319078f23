/*
 * Gson request body that pairs a list of ids with an integer type code.
 */
package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddBookmarkParam(
    @SerializedName("ids")
    var ids: List<Long>,
    @SerializedName("type")
    var type: Int,
)
