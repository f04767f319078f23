package com.draratec.torralin.common.im.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * status is a raw Int, and this class checks no range for it.
 */
@Keep
data class MeetingUserInvite(
    @JsonKey("groupId") val groupId: String,
    @JsonKey("ownerId") val ownerId: String,
    @JsonKey("invitedId") val invitedId: String,
    @JsonKey("status") val status: Int,
)
