package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the room id to identify the group.
 */
@Keep
data class DeleteStudyGroupBody(@b_2("roomId") val roomId: String)
