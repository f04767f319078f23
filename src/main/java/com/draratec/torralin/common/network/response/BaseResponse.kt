package com.draratec.torralin.common.network.response

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Unlike BaseListResponse, data and msg have no defaults, and msg is non-null.
 */
@Keep
open class BaseResponse<Data>(
    @JsonKey("code")
    val code: Int,
    @JsonKey("data")
    val data: Data,
    @JsonKey("msg")
    val msg: String
) : Serializable
