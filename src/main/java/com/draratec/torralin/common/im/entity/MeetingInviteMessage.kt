/*
 * Gson payload for a meeting invitation: creation time, group, room and the users already joined,
 * as JoinedUser entries.
 */
package com.draratec.torralin.common.im.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MeetingInviteMessage(
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("groupId") val groupId: String,
    @SerializedName("roomId") val roomId: String,
    @SerializedName("joinedList") val joinedList: List<JoinedUser>,
)
