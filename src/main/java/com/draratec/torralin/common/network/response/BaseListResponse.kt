/*
 * Generic envelope whose data wraps an optional list under the key list, and both data and list
 * may be null, so callers check each level.
 */
package com.draratec.torralin.common.network.response

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
open class BaseListResponse<Data>(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: Item<Data>? = null,
    @SerializedName("msg")
    val msg: String? = null
) : Serializable {

    @Keep
    data class Item<Data>(
        @SerializedName("list")
        var list: List<out Data>? = null
    ) : Serializable
}
