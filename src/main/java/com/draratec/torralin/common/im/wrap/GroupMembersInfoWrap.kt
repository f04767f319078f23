/*
 * Wraps an SDK group member record with display flags, an avatar source and a field-by-field
 * comparison. isMe, isQuavaRo and the initial faceUrlProxy are computed once at construction from
 * data.
 */
package com.draratec.torralin.common.im.wrap

import androidx.annotation.Keep
import androidx.compose.ui.layout.l_2
import com.draratec.torralin.common.auth.UserInfoUtils
import io.openim.android.sdk.models.GroupMembersInfo

@Keep
data class GroupMembersInfoWrap(val data: GroupMembersInfo = GroupMembersInfo()) {

    /**
     * These two flags are not derived from data and stay false unless a caller sets them.
     */
    var isInviteMemberItem = false
    var isMyGroup = false

    val isMe = UserInfoUtils.getUserId() == data.userID.orEmpty()

    val isQuavaRo: Boolean = (data.userID ?: "") == "QuavaRo"

    /**
     * A blank faceURL falls back to the nickname, e.g. a member Ann with no photo gives "Ann".
     */
    var faceUrlProxy: Any = data.faceURL.orEmpty().ifBlank { data.nickname.orEmpty() }

    fun areContentsTheSame(other: GroupMembersInfoWrap): Boolean {
        return data.groupID == other.data.groupID &&
                data.userID == other.data.userID &&
                data.nickname == other.data.nickname &&
                data.faceURL == other.data.faceURL &&
                data.roleLevel == other.data.roleLevel &&
                data.joinTime == other.data.joinTime &&
                data.joinSource == other.data.joinSource &&
                data.operatorUserID == other.data.operatorUserID &&
                data.ex == other.data.ex &&
                data.muteEndTime == other.data.muteEndTime &&
                data.inviterUserID == other.data.inviterUserID
    }

    /**
     * Passes nickname and userID to l_2.g, with each null mapped to empty.
     */
    fun getName(): String = l_2.g(data.nickname.orEmpty(), data.userID.orEmpty())

    fun getGroupId() = data.groupID ?: ""
}
