/*
 * Request body that sends only a room id, under the JSON key roomId.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InviteQuavaRoBody(@SerializedName("roomId") val roomId: String)
