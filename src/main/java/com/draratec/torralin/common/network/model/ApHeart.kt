package com.draratec.torralin.common.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * This holds the same starCount and starRefresh pair as ApExerciseResult, without the questions.
 */
@Keep
data class ApHeart(
    /**
     * 星星数量
     */
    @b_2("starCount")
    val starCount: Int,
    /**
     * 星星刷新时间
     */
    @b_2("starRefresh")
    val starRefresh: Long,
)
