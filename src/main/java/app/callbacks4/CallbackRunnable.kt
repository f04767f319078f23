/*
 * Runs one of several deferred calls on the current thread, chosen by the type code given at
 * construction. handler and data are stored untyped and cast to the types each branch expects, so
 * the code must match the pair passed in or run throws ClassCastException. Nullable casts let data
 * be null where the target accepts it.
 */
package app.callbacks4

import androidx.camera.core.impl.U_2
import androidx.camera.core.impl.X_2
import androidx.fragment.app.T_2
import camera.CameraResourceHolder
import com.ironsource.bq
import com.ironsource.hk
import com.ironsource.hq
import com.ironsource.lk
import com.ironsource.pq
import com.unity3d.mediation.LevelPlayAdInfo
import com.caldazo.chatview.ChatListViewInterface
import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.fcard.list.FCardListInterface
import com.caldazo.fcard.list.entity.FCardListEventEntity
import io.openim.android.sdk.listener._PutFileCallback

/**
 * 回调相关
 */
class CallbackRunnable(
    private val type: Int,
    private val handler: Any?,
    private val data: Any?
) : Runnable {
    override fun run() {
        when(type) {
            0 -> FCardListInterface.showToast(handler as FCardListInterface, data as FCardListEventEntity?)
            // The same operation is removed from both b and c, in that order.
            1 -> {
                val controller = handler as T_2
                val operation = data as T_2.b_2
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
            2 -> hk.g(handler as hk, data as LevelPlayAdInfo?)
            3 -> lk.l(handler as lk, data as LevelPlayAdInfo?)
            4 -> pq.a.b(handler as bq, data as hq?)
            5 -> ChatListViewInterface.dispatchToastEvent(handler as ChatListViewInterface, data as ChatListEventClick?)
            6 -> _PutFileCallback.h(handler as _PutFileCallback, data as String?)
            else -> {
                val resource = (handler as CameraResourceHolder).resource
                X_2.a(resource)
                (data as U_2?)?.b()
            }
        }
    }
}
