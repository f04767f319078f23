/*
 * Gson-mapped holder of one boolean, enable, named through the JsonKey alias.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class UnSubCheckResponse(
    @JsonKey("enable") val enable: Boolean,
)
