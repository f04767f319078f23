package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import o7.b_2

/**
 * Holds only the robot id, fixed once built since it is a val.
 */
@Keep
data class CreateConversationBody(@b_2("robotId") val robotId: Long)
