/*
 * Gson request body that wraps a list of selected ids.
 */
package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SelectIdsParam(
    @SerializedName("ids")
    var ids: List<Long>,
)
