/*
 * Gson model of a star count and its refresh value, read from "starCount" and "starRefresh".
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApHeart(
    /**
     * 星星数量
     */
    @SerializedName("starCount")
    val starCount: Int,
    /**
     * 星星刷新时间
     */
    @SerializedName("starRefresh")
    val starRefresh: Long,
)
