package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import json.JsonKey

/**
 * ids is non-null, but an empty list is still accepted here.
 */
@Keep
data class SelectIdsParam(
    @JsonKey("ids")
    var ids: List<Long>,
)
