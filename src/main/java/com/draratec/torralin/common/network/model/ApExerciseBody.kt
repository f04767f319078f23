package com.draratec.torralin.common.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as b_2

/**
 * Request body for levelId; reset says whether that level should be reset.
 */
@Keep
data class ApExerciseBody(
    /**
     * id
     */
    @b_2("levelId")
    val levelId: Long,
    /**
     * 是否要重置
     */
    @b_2("reset")
    val reset: Boolean,
)
