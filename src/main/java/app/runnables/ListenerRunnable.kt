/*
 * Delivers one stored value to one stored receiver, chosen by type, after casting both constructor
 * arguments to the classes that branch expects. Types 1 to 8 pass the second argument to a call on
 * or with the first. Type 0 wraps a StateSource in a StateEvent for a consumer held in an
 * AtomicReference. The default removes a step from an ActionHost's action list.
 */
package app.runnables

import android.graphics.Typeface
import androidx.fragment.app.T_2
import com.ironsource.lk
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.w6_2
import com.unity3d.mediation.LevelPlayAdInfo
import com.caldazo.chatview.ChatListViewInterface
import com.caldazo.chatview.entity.ChatListEventClick
import io.openim.android.sdk.listener._FriendshipListener
import io.openim.android.sdk.listener._UserListener
import io.openim.android.sdk.models.BlacklistInfo
import java.util.concurrent.atomic.AtomicReference
import actions.ActionBuilder
import actions.ActionHost
import pool.PlatformInfo
import state.StateEvent

class ListenerRunnable(private val type: Int, private val first: Any, private val second: Any) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // The reference is read when run executes rather than when the runnable is built,
                // so whichever consumer was set last receives the event. An empty reference throws
                // NullPointerException.
                val source = first as StateSource
                (second as AtomicReference<PlatformInfo<Any?>>).get().accept(StateEvent(source))
            }
            1 -> (first as app.voice.anim.FontResources.TypefaceCallback).onTypeface(second as Typeface)
            2 -> LevelPlayNativeAd.e(first as LevelPlayNativeAd, second as IronSourceError)
            3 -> (first as androidx.fragment.app.d_2).a(second as T_2.c_2)
            4 -> lk.r(first as lk, second as LevelPlayAdInfo)
            5 -> w6_2.c(first as w6_2, second as IronSourceError)
            6 -> ChatListViewInterface.B(first as ChatListViewInterface, second as ChatListEventClick)
            7 -> _FriendshipListener.d(first as _FriendshipListener, second as BlacklistInfo)
            8 -> _UserListener.e(first as _UserListener, second as String)
            else -> (first as ActionHost).state.actions.remove(second as ActionBuilder.Step)
        }
    }
}
