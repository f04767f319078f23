package listeners

import io.openim.android.sdk.listener.OnConnListener

import java.util.Collections

/**
 * Forwards each connection callback to every registered listener, in the order they were added.
 */
class ConnectionListenerHub : OnConnListener {
    /**
     * Each add or remove call is synchronized on the list.
     */
    val listeners: MutableList<OnConnListener> = Collections.synchronizedList(mutableListOf())

    override fun onConnectFailed(code: Long, errMsg: String?) {
        listeners.forEach { it.onConnectFailed(code, errMsg) }
    }

    override fun onConnectSuccess() {
        listeners.forEach { it.onConnectSuccess() }
    }

    override fun onConnecting() {
        listeners.forEach { it.onConnecting() }
    }

    override fun onKickedOffline() {
        listeners.forEach { it.onKickedOffline() }
    }

    override fun onUserTokenExpired() {
        listeners.forEach { it.onUserTokenExpired() }
    }
}
