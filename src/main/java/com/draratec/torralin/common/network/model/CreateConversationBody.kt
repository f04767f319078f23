package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the robot id, fixed once built since it is a val.
 */
@Keep
data class CreateConversationBody(@b_2("robotId") val robotId: Long)
