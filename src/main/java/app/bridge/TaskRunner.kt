/*
 * Runs one deferred call chosen by `kind`, casting `target` and `argument` to the types that
 * branch needs. A mismatched kind and argument pair fails with a ClassCastException when run.
 * Kinds 0 to 5 each have their own branch, and any other value falls through to the
 * friendship-application branch.
 */
package app.bridge

import android.util.Log
import androidx.camera.core.impl.m0_2
import com.caldazo.chatview.ChatListViewInterface
import com.caldazo.chatview.entity.ChatListEventClick
import events.PendingEvent
import io.openim.android.sdk.listener._AdvanceMsgListener
import io.openim.android.sdk.listener._FriendshipListener
import io.openim.android.sdk.models.FriendApplicationInfo
import io.openim.android.sdk.models.GroupMessageReceipt

class TaskRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val event = argument as PendingEvent
                (target as EventSink).accept(event)
            }

            1 -> {
                val backInvoker = target as androidx.activity.i_2
                val backHandler = argument as androidx.activity.x_2
                backInvoker.addObserverForBackInvoker(backHandler)
            }

            2 -> {
                val surfaceRequest = target as m0_2
                val requestListener = argument as m0_2.a_2
                surfaceRequest.a.j(requestListener)
            }

            3 -> {
                val fragmentManager = target as androidx.fragment.app.T_2.c_2
                val listener = argument as androidx.fragment.app.d_2.g_2
                // Log level 2 is VERBOSE, so the message is built only when verbose logging is
                // enabled for this tag.
                if (Log.isLoggable("FragmentManager", 2)) {
                    Log.v(
                        "FragmentManager",
                        "Transition for operation " + fragmentManager + " has completed",
                    )
                }
                fragmentManager.c(listener)
            }

            4 -> {
                val listEventClick = target as ChatListViewInterface
                val para = argument as ChatListEventClick
                ChatListViewInterface.u(listEventClick, para)
            }

            5 -> {
                val listener = target as _AdvanceMsgListener
                val receipt = argument as GroupMessageReceipt
                _AdvanceMsgListener.g(listener, receipt)
            }

            else -> {
                val listener = target as _FriendshipListener
                val info = argument as FriendApplicationInfo
                _FriendshipListener.c(listener, info)
            }
        }
    }
}
