package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * ids is non-null, but an empty list is still accepted here.
 */
@Keep
data class SelectIdsParam(
    @JsonKey("ids")
    var ids: List<Long>,
)
