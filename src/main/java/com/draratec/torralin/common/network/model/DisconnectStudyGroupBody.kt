package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * The room id and uid together pick the member within the room.
 */
@Keep
data class DisconnectStudyGroupBody(@b_2("roomId") val roomId: String, @b_2("uid") val uid: String)
