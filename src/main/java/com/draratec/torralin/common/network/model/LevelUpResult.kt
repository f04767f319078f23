package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The JSON key expToUpgrade fills nextExp, so the property name differs from the key.
 */
@Keep
data class LevelUpResult(
    @JsonKey("exp") val exp: Long,
    @JsonKey("expToUpgrade") val nextExp: Long,
    @JsonKey("expOfLevel") val expOfLevel: Long,
    @JsonKey("level") val level: Int
)
