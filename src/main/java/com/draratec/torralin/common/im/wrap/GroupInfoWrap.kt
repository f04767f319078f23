/*
 * Wraps an SDK group record with helpers for field-by-field comparison, an ownership check,
 * conversation type mapping and avatar choice. Each helper reads the wrapped GroupInfo directly,
 * and only isMyGroup consults the signed-in user ID.
 */
package com.draratec.torralin.common.im.wrap

import androidx.annotation.Keep
import com.draratec.torralin.common.auth.UserInfoUtils
import io.openim.android.sdk.models.GroupInfo

@Keep
data class GroupInfoWrap(val data: GroupInfo) {
    /**
     * Compares seventeen group fields one by one, so wraps around distinct GroupInfo instances
     * with equal values match. Any field not in this list is ignored.
     */
    fun areContentsTheSame(newItem: GroupInfoWrap): Boolean {
        return this.data.groupID == newItem.data.groupID &&
                this.data.groupName == newItem.data.groupName &&
                this.data.notification == newItem.data.notification &&
                this.data.introduction == newItem.data.introduction &&
                this.data.faceURL == newItem.data.faceURL &&
                this.data.ownerUserID == newItem.data.ownerUserID &&
                this.data.createTime == newItem.data.createTime &&
                this.data.memberCount == newItem.data.memberCount &&
                this.data.status == newItem.data.status &&
                this.data.creatorUserID == newItem.data.creatorUserID &&
                this.data.groupType == newItem.data.groupType &&
                this.data.ex == newItem.data.ex &&
                this.data.needVerification == newItem.data.needVerification &&
                this.data.lookMemberInfo == newItem.data.lookMemberInfo &&
                this.data.applyMemberFriend == newItem.data.applyMemberFriend &&
                this.data.notificationUpdateTime == newItem.data.notificationUpdateTime &&
                this.data.notificationUserID == newItem.data.notificationUserID
    }

    fun getGroupId() = data.groupID.orEmpty()

    fun isMyGroup() = data.ownerUserID == UserInfoUtils.getUserId()

    /**
     * Maps groupType 2 to conversation type 3 and every other value to 2. These are the two group
     * values that ConversationInfoWrap.isGroupChat accepts.
     */
    fun getConversationType() = if (data.groupType == 2) 3 else 2

    /**
     * Returns faceURL when it is non-blank, otherwise groupName, or empty if that is null.
     */
    fun getDisplayAvatar(): Any {
        return when {
            !data.faceURL.isNullOrBlank() -> data.faceURL.orEmpty()
            else -> data.groupName.orEmpty()
        }
    }
}
