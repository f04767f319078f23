/*
 * Java-serializable Gson body pairing a push token with an integer provider code, both required
 * and immutable.
 */
package com.draratec.torralin.common.network.request

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class FirebaseTokenParam(
    @field:SerializedName("provider") val provider: Int,
    @field:SerializedName("token") val token: String,
) : Serializable
