package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Carries only the room id.
 */
@Keep
data class InviteQuavaRoBody(@b_2("roomId") val roomId: String)
