package com.draratec.torralin.common.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * Both default to null, so a reply missing either key still builds.
 */
@Keep
data class UpdateResponse(
    @JsonKey("newVersion")
    val newVersion: VersionInfo? = null,

    @JsonKey("minVersion")
    val minVersion: VersionInfo? = null,
) : Serializable
