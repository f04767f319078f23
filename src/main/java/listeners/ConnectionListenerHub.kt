/*
 * Relays each OnConnListener callback to every listener in a synchronized list. Each callback
 * copies the list while holding its lock, then calls the listeners outside the lock. Listeners may
 * therefore add or remove entries during dispatch, and such changes take effect from the next
 * callback.
 */
package listeners

import io.openim.android.sdk.listener.OnConnListener

import java.util.Collections

class ConnectionListenerHub : OnConnListener {
    val listeners: MutableList<OnConnListener> = Collections.synchronizedList(mutableListOf())

    override fun onConnectFailed(code: Long, errMsg: String?) {
        synchronized(listeners) { listeners.toList() }.forEach { it.onConnectFailed(code, errMsg) }
    }

    override fun onConnectSuccess() {
        synchronized(listeners) { listeners.toList() }.forEach { it.onConnectSuccess() }
    }

    override fun onConnecting() {
        synchronized(listeners) { listeners.toList() }.forEach { it.onConnecting() }
    }

    override fun onKickedOffline() {
        synchronized(listeners) { listeners.toList() }.forEach { it.onKickedOffline() }
    }

    override fun onUserTokenExpired() {
        synchronized(listeners) { listeners.toList() }.forEach { it.onUserTokenExpired() }
    }
}
