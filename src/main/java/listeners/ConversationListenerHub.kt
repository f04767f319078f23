/*
 * Relays OnConversationListener callbacks to a synchronized list of listeners. Each dispatch
 * iterates a copy taken under the list's lock, so entries added or removed mid-dispatch only
 * affect later callbacks. addLifecycleListener ties a listener's membership to a LifecycleOwner:
 * the listener joins on the create callback and leaves on the destroy callback.
 */
package listeners

import androidx.lifecycle.LifecycleOwner

import io.openim.android.sdk.OpenIMLifecycleObserver
import io.openim.android.sdk.listener.OnConversationListener
import io.openim.android.sdk.models.ConversationInfo

import java.util.Collections

class ConversationListenerHub : OnConversationListener {
    val listeners: MutableList<OnConversationListener> = Collections.synchronizedList(mutableListOf())

    /**
     * The anonymous observer keeps the listener and lifecycleOwner. On destroy it removes both the
     * listener from the hub and itself from the lifecycle, so neither keeps a reference after the
     * owner is destroyed. Registering the same listener twice puts it in the list twice, and each
     * observer's remove takes out one occurrence.
     */
    fun addLifecycleListener(lifecycleOwner: LifecycleOwner, listener: OnConversationListener) {
        lifecycleOwner.lifecycle.addObserver(object : OpenIMLifecycleObserver() {
            override fun onCreate(owner: LifecycleOwner) {
                listeners.add(listener)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                listeners.remove(listener)
                lifecycleOwner.lifecycle.removeObserver(this)
            }
        })
    }

    override fun onConversationChanged(info: MutableList<ConversationInfo>?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onConversationChanged(info) }
    }

    override fun onConversationUserInputStatusChanged(userID: String?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onConversationUserInputStatusChanged(userID) }
    }

    override fun onNewConversation(conversationList: MutableList<ConversationInfo>?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onNewConversation(conversationList) }
    }

    override fun onSyncServerFailed() {
        synchronized(listeners) { listeners.toList() }.forEach { it.onSyncServerFailed() }
    }

    override fun onSyncServerFinish() {
        synchronized(listeners) { listeners.toList() }.forEach { it.onSyncServerFinish() }
    }

    override fun onSyncServerStart() {
        synchronized(listeners) { listeners.toList() }.forEach { it.onSyncServerStart() }
    }

    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Int) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onTotalUnreadMessageCountChanged(totalUnreadCount) }
    }
}
