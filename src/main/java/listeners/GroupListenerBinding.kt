/*
 * Observer that keeps listener in groupHub.listeners between the owner's create and destroy
 * callbacks. On destroy it also removes itself from lifecycleOwner's lifecycle.
 */
package listeners

import androidx.lifecycle.LifecycleOwner

import io.openim.android.sdk.OpenIMLifecycleObserver
import io.openim.android.sdk.listener.OnGroupListener

class GroupListenerBinding(
    val groupHub: GroupListenerHub,
    val listener: OnGroupListener,
    val lifecycleOwner: LifecycleOwner,
) : OpenIMLifecycleObserver() {
    override fun onCreate(owner: LifecycleOwner) {
        groupHub.listeners.add(listener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        groupHub.listeners.remove(listener)
        lifecycleOwner.lifecycle.removeObserver(this)
    }
}
