package com.draratec.torralin.common.im.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Unlike MeetingChangeMessage, joinedList here is never null.
 */
@Keep
data class MeetingInviteMessage(
    @JsonKey("createTime") val createTime: Long,
    @JsonKey("groupId") val groupId: String,
    @JsonKey("roomId") val roomId: String,
    @JsonKey("joinedList") val joinedList: List<JoinedUser>,
)
