// Stand-in for the OpenIM SDK (not served): groups, their members, and the group events the client fetches.
package io.openim.android.sdk.manager

import com.google.gson.JsonElement
import io.openim.android.sdk.OpenIMClient
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener.OnGroupListener
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo

class GroupManager internal constructor(private val client: OpenIMClient) {
    private var listener: OnGroupListener? = null

    fun setOnGroupListener(listener: OnGroupListener) { this.listener = listener }

    /** A group of the signed-in user with [groupInfo]'s name and face. */
    fun createGroup(callback: OnBase<GroupInfo>, groupInfo: GroupInfo) =
        client.call(callback, "/im/group/create", mapOf("groupName" to groupInfo.groupName, "faceURL" to groupInfo.faceURL))

    fun getJoinedGroupList(callback: OnBase<List<GroupInfo>>) = client.call(callback, "/im/group/joined", emptyMap<String, Any>())

    fun getGroupsInfo(callback: OnBase<List<GroupInfo>>, groupIDs: List<String>) =
        client.call(callback, "/im/group/info", mapOf("groupIDs" to groupIDs))

    /** Changes the group's name and face (the owner only). */
    fun setGroupInfo(callback: OnBase<String>, groupInfo: GroupInfo) = client.call(callback, "/im/group/set",
        mapOf("groupID" to groupInfo.groupID, "groupName" to groupInfo.groupName, "faceURL" to groupInfo.faceURL))

    fun getGroupMemberList(callback: OnBase<List<GroupMembersInfo>>, groupID: String, filter: Int, offset: Int, count: Int) =
        client.call(callback, "/im/group/members", mapOf("groupID" to groupID, "filter" to filter, "offset" to offset, "count" to count))

    fun quitGroup(callback: OnBase<String>, groupID: String) = client.call(callback, "/im/group/quit", mapOf("groupID" to groupID))

    fun dismissGroup(callback: OnBase<String>, groupID: String) = client.call(callback, "/im/group/dismiss", mapOf("groupID" to groupID))

    internal fun receive(kind: String, data: JsonElement) {
        val listener = listener ?: return
        val group = { client.gson.fromJson(data, GroupInfo::class.java) }
        val member = { client.gson.fromJson(data, GroupMembersInfo::class.java) }
        // Only these six event kinds reach the listener in this stub, and any other kind is
        // dropped; the OpenIM SDK's group listener also gets join-application and
        // member-info-change callbacks.
        when (kind) {
            "joinedGroupAdded" -> listener.onJoinedGroupAdded(group())
            "joinedGroupDeleted" -> listener.onJoinedGroupDeleted(group())
            "groupInfoChanged" -> listener.onGroupInfoChanged(group())
            "groupDismissed" -> listener.onGroupDismissed(group())
            "groupMemberAdded" -> listener.onGroupMemberAdded(member())
            "groupMemberDeleted" -> listener.onGroupMemberDeleted(member())
        }
    }
}
