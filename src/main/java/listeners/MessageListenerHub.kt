/*
 * Fans OnAdvanceMsgListener events out to a synchronized list of listeners. These events cover
 * new, offline, online-only, deleted and revoked messages, read receipts and message extensions.
 * ChatListenerBinding adds and removes entries here, so its StudyGroupMessageListener must be an
 * OnAdvanceMsgListener. Every callback snapshots the list under its lock, then calls each listener
 * outside the lock.
 */
package listeners

import io.openim.android.sdk.listener.OnAdvanceMsgListener
import io.openim.android.sdk.models.C2CReadReceiptInfo
import io.openim.android.sdk.models.GroupMessageReceipt
import io.openim.android.sdk.models.KeyValue
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.models.RevokedInfo

import java.util.Collections

/**
 * Listeners are called in insertion order, because toList keeps the list's order.
 */
class MessageListenerHub : OnAdvanceMsgListener {
    val listeners: MutableList<OnAdvanceMsgListener> = Collections.synchronizedList(mutableListOf())

    override fun onMsgDeleted(message: Message?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onMsgDeleted(message) }
    }

    override fun onRecvC2CReadReceipt(list: MutableList<C2CReadReceiptInfo>?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onRecvC2CReadReceipt(list) }
    }

    override fun onRecvGroupMessageReadReceipt(info: GroupMessageReceipt?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onRecvGroupMessageReadReceipt(info) }
    }

    /**
     * msgID and the same list reference go to every listener in this callback and the two that
     * follow. A listener that mutates that list changes what later listeners receive.
     */
    override fun onRecvMessageExtensionsAdded(msgID: String?, reactionExtensionList: MutableList<KeyValue>?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onRecvMessageExtensionsAdded(msgID, reactionExtensionList) }
    }

    override fun onRecvMessageExtensionsChanged(msgID: String?, reactionExtensionList: MutableList<KeyValue>?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onRecvMessageExtensionsChanged(msgID, reactionExtensionList) }
    }

    override fun onRecvMessageExtensionsDeleted(msgID: String?, reactionExtensionKeyList: MutableList<String>?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onRecvMessageExtensionsDeleted(msgID, reactionExtensionKeyList) }
    }

    override fun onRecvMessageRevokedV2(info: RevokedInfo?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onRecvMessageRevokedV2(info) }
    }

    override fun onRecvNewMessage(message: Message?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onRecvNewMessage(message) }
    }

    override fun onRecvOfflineNewMessage(message: Message?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onRecvOfflineNewMessage(message) }
    }

    override fun onRecvOnlineOnlyMessage(message: Message?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onRecvOnlineOnlyMessage(message) }
    }
}
