package com.draratec.torralin.common.network.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class AddBookmarkParam(
    @JsonKey("ids")
    var ids: List<Long>,
    @JsonKey("type")
    var type: Int,
)
