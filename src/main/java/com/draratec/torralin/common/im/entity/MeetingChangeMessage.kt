/*
 * Gson payload with a room's active flag and its joined users; joinedList may be null.
 */
package com.draratec.torralin.common.im.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MeetingChangeMessage(
    @SerializedName("roomActive") val roomActive: Boolean,
    @SerializedName("joinedList") val joinedList: MutableList<JoinedUser>?,
)
