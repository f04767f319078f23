/*
 * Carries a level and its experience values, mapped from Gson JSON fields, with expToUpgrade
 * arriving as nextExp.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LevelUpResult(
    @SerializedName("exp") val exp: Long,
    @SerializedName("expToUpgrade") val nextExp: Long,
    @SerializedName("expOfLevel") val expOfLevel: Long,
    @SerializedName("level") val level: Int
)
