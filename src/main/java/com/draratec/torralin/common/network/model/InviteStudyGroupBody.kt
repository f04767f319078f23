package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Carries only the room id, like InviteQuavaRoBody.
 */
@Keep
data class InviteStudyGroupBody(@SerializedName("roomId") val roomId: String)
