/*
 * Gson payload linking a group, its owner and an invited user, with an integer status that this
 * class does not interpret.
 */
package com.draratec.torralin.common.im.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MeetingUserInvite(
    @SerializedName("groupId") val groupId: String,
    @SerializedName("ownerId") val ownerId: String,
    @SerializedName("invitedId") val invitedId: String,
    @SerializedName("status") val status: Int,
)
