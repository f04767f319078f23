/*
 * Holds one string serialized under the key shown.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QrCodeAuth(
    @SerializedName("k")
    val k: String = ""
)
