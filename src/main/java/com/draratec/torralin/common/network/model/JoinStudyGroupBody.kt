package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only roomId may be null; groupId and inviter are required.
 */
@Keep
data class JoinStudyGroupBody(@b_2("groupId") val groupId: String, @b_2("roomId") val roomId: String?, @b_2("inviter") val inviter: String)
