/*
 * Carries roomId and uid strings, both required, mapped by Gson under those same keys.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DisconnectStudyGroupBody(@SerializedName("roomId") val roomId: String, @SerializedName("uid") val uid: String)
