package com.draratec.torralin.common.im.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * joinedList may be null, which is not the same as an empty list.
 */
@Keep
data class MeetingChangeMessage(
    @JsonKey("roomActive") val roomActive: Boolean,
    @JsonKey("joinedList") val joinedList: MutableList<JoinedUser>?,
)
