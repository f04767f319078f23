/*
 * Gson-mapped pair of a level id and a reset flag, serialized under the keys "levelId" and
 * "reset".
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ApExerciseBody(
    /**
     * id
     */
    @SerializedName("levelId")
    val levelId: Long,
    /**
     * 是否要重置
     */
    @SerializedName("reset")
    val reset: Boolean,
)
