/*
 * Lifecycle observer that keeps chatListener in messageHub.listeners from the owner's create
 * callback until its destroy callback, then removes itself from lifecycleOwner's lifecycle; it
 * acts only after being added to that lifecycle.
 */
package listeners

import androidx.lifecycle.LifecycleOwner

import com.draratec.torralin.home.hub.studygroup.chat.StudyGroupMessageListener

import io.openim.android.sdk.OpenIMLifecycleObserver

class ChatListenerBinding(
    val messageHub: MessageListenerHub,
    val chatListener: StudyGroupMessageListener,
    val lifecycleOwner: LifecycleOwner,
) : OpenIMLifecycleObserver() {
    override fun onCreate(owner: LifecycleOwner) {
        messageHub.listeners.add(chatListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        messageHub.listeners.remove(chatListener)
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
