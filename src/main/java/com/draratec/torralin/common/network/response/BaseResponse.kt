/*
 * Generic envelope that pairs a code and a message with a typed data payload, and it is open so
 * other types can extend it.
 */
package com.draratec.torralin.common.network.response

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
open class BaseResponse<Data>(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: Data,
    @SerializedName("msg")
    val msg: String
) : Serializable
