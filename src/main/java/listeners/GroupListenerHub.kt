/*
 * Broadcasts every OnGroupListener event to each registered OnGroupListener. These events cover
 * group applications, dismissal, group info, membership and joined groups. Each callback takes a
 * snapshot of the list under its lock and calls the listeners outside the lock. Listeners can
 * therefore register or unregister during dispatch without disturbing the iteration in progress.
 */
package listeners

import io.openim.android.sdk.listener.OnGroupListener
import io.openim.android.sdk.models.GroupApplicationInfo
import io.openim.android.sdk.models.GroupInfo
import io.openim.android.sdk.models.GroupMembersInfo

import java.util.Collections

class GroupListenerHub : OnGroupListener {
    /**
     * Single add and remove calls are synchronized by the wrapper, but iteration needs the
     * explicit synchronized block used below. A listener added twice is called twice per event,
     * and remove drops only its first occurrence.
     */
    val listeners: MutableList<OnGroupListener> = Collections.synchronizedList(mutableListOf())

    /**
     * Arguments, including null, are forwarded unchanged and never inspected. An exception thrown
     * by one listener stops delivery to the listeners after it in the snapshot.
     */
    override fun onGroupApplicationAccepted(groupApplication: GroupApplicationInfo?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onGroupApplicationAccepted(groupApplication) }
    }

    override fun onGroupApplicationAdded(groupApplication: GroupApplicationInfo?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onGroupApplicationAdded(groupApplication) }
    }

    override fun onGroupApplicationDeleted(groupApplication: GroupApplicationInfo?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onGroupApplicationDeleted(groupApplication) }
    }

    override fun onGroupApplicationRejected(groupApplication: GroupApplicationInfo?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onGroupApplicationRejected(groupApplication) }
    }

    override fun onGroupDismissed(groupInfo: GroupInfo?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onGroupDismissed(groupInfo) }
    }

    override fun onGroupInfoChanged(groupInfo: GroupInfo?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onGroupInfoChanged(groupInfo) }
    }

    override fun onGroupMemberAdded(groupMemberInfo: GroupMembersInfo?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onGroupMemberAdded(groupMemberInfo) }
    }

    override fun onGroupMemberDeleted(groupMemberInfo: GroupMembersInfo?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onGroupMemberDeleted(groupMemberInfo) }
    }

    override fun onGroupMemberInfoChanged(groupMemberInfo: GroupMembersInfo?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onGroupMemberInfoChanged(groupMemberInfo) }
    }

    override fun onJoinedGroupAdded(groupInfo: GroupInfo?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onJoinedGroupAdded(groupInfo) }
    }

    override fun onJoinedGroupDeleted(groupInfo: GroupInfo?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onJoinedGroupDeleted(groupInfo) }
    }
}
