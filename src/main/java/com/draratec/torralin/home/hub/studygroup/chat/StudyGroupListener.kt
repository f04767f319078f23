/*
 * Reacts to OpenIM group events for the chat screen's group, comparing each event's groupID with
 * activity.groupId. A changed group's info goes into the view model's groupInfo. If the current
 * user is removed from the group, or the group is dismissed, the activity shows a toast and
 * finishes. Application, member-added, member-info and joined-group events only wrap their
 * argument and discard it. A null argument is ignored in every callback.
 */
package com.draratec.torralin.home.hub.studygroup.chat

import com.draratec.torralin.common.im.wrap.GroupApplicationInfoWrap
import com.draratec.torralin.common.im.wrap.GroupInfoWrap
import com.draratec.torralin.common.im.wrap.GroupMembersInfoWrap
import com.draratec.torralin.strings.R

import io.openim.android.sdk.listener.OnGroupListener
import io.openim.android.sdk.models.GroupApplicationInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo

class StudyGroupListener(private val activity: StudyGroupChatActivity) : OnGroupListener {
  override fun onGroupInfoChanged(groupInfo: GroupInfo?) {
    val data = groupInfo?.let { GroupInfoWrap(it) } ?: return
    // Only the group shown by this activity updates groupInfo; changes to other groups are
    // dropped.
    if (data.data.groupID == activity.groupId) {
      activity.viewModel.groupInfo.value = data
    }
  }

  override fun onGroupApplicationAdded(info: GroupApplicationInfo?) {
    info?.let { GroupApplicationInfoWrap(it) }
  }

  override fun onGroupApplicationAccepted(info: GroupApplicationInfo?) {
    info?.let { GroupApplicationInfoWrap(it) }
  }

  override fun onGroupApplicationRejected(info: GroupApplicationInfo?) {
    info?.let { GroupApplicationInfoWrap(it) }
  }

  override fun onGroupMemberAdded(groupMembersInfo: GroupMembersInfo?) {
    groupMembersInfo?.let { GroupMembersInfoWrap(it) }
  }

  override fun onGroupMemberDeleted(groupMembersInfo: GroupMembersInfo?) {
    val data = groupMembersInfo?.let { GroupMembersInfoWrap(it) } ?: return
    // Both checks are needed: deleting another member, or deleting this user from a different
    // group, leaves the screen open.
    if (data.data.groupID == activity.groupId && data.isMe) {
      activity.showToast(activity.getString(R.string.meeting_group_member_delete), 0)
      activity.finish()
    }
  }

  override fun onGroupApplicationDeleted(info: GroupApplicationInfo?) {
    info?.let { GroupApplicationInfoWrap(it) }
  }

  override fun onGroupDismissed(groupInfo: GroupInfo?) {
    // Here the wrap's data is taken at once, so data is the unwrapped GroupInfo rather than the
    // wrap used in onGroupInfoChanged.
    val data = groupInfo?.let { GroupInfoWrap(it).data } ?: return
    if (data.groupID == activity.groupId) {
      activity.showToast(activity.getString(R.string.meeting_group_disbanded), 0)
      activity.finish()
    }
  }

  override fun onGroupMemberInfoChanged(info: GroupMembersInfo?) {
    info?.let { GroupMembersInfoWrap(it) }
  }

  override fun onJoinedGroupAdded(groupInfo: GroupInfo?) {
    groupInfo?.let { GroupInfoWrap(it) }
  }

  override fun onJoinedGroupDeleted(groupInfo: GroupInfo?) {
    groupInfo?.let { GroupInfoWrap(it) }
  }
}
