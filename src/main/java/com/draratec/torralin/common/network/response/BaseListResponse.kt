package com.draratec.torralin.common.network.response

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Only code is required. data and msg default to null, and the inner list may also be null.
 */
@Keep
open class BaseListResponse<Data>(
    @JsonKey("code")
    val code: Int,
    @JsonKey("data")
    val data: Item<Data>? = null,
    @JsonKey("msg")
    val msg: String? = null
) : Serializable {

    @Keep
    data class Item<Data>(
        @JsonKey("list")
        var list: List<out Data>? = null
    ) : Serializable
}
