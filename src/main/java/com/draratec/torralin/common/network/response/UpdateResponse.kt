/*
 * Holds two optional version records, newVersion and minVersion, which Gson fills from the keys of
 * the same names.
 */
package com.draratec.torralin.common.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class UpdateResponse(
    @SerializedName("newVersion")
    val newVersion: VersionInfo? = null,

    @SerializedName("minVersion")
    val minVersion: VersionInfo? = null,
) : Serializable
