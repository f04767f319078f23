/*
 * A Runnable that picks one of thirteen actions by the integer kind and casts the two untyped
 * arguments, first and second, to the types that branch expects. If kind and arguments don't
 * match, the cast throws ClassCastException when run() executes. Most kinds only pass the cast
 * pair to a static helper. Kind 0 updates the paused, active and completer fields it shares with
 * UiUpdateTask kind 0. Kind 3 clears fields on a w_2 target.
 */
package app.camera

import F.C0_2
import F.m_2
import K.j_2
import U.w_2
import com.aleyn.router.core.NavCallback
import com.aleyn.router.core.Navigator
import com.draratec.torralin.home.HomeActivity
import com.ironsource.ck
import com.ironsource.hk
import com.ironsource.lk
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.zj
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import com.caldazo.base.H5ReportEntity
import com.caldazo.chatview.ChatListViewInterface
import com.caldazo.fcard.list.FCardListInterface
import com.caldazo.fcard.list.entity.FCardListEventEntity
import kotlin.jvm.internal.D_2
import z.r_2
import ocr.PhotoOcrResult

class DispatchTask(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val targetCast = first as CaptureOptionsController
                val completer = second as J0.b_2.a_2<Void>
                // paused is set first so that an update arriving while the control is inactive
                // stays pending. UiUpdateTask kind 0 checks this flag on activation and submits
                // the same update then.
                targetCast.paused = true
                val exception = m_2.a_2("Camera2CameraControl was updated with new options.")
                val previous = targetCast.completer
                // Any earlier completer is handed the exception through b and cleared, so only the
                // newest completer is kept.
                if (previous != null) {
                    previous.b(exception)
                    targetCast.completer = null
                }
                targetCast.completer = completer
                // The update is submitted now only when the control is active, with
                // DispatchRunnable(targetCast, 0) as listener on the controller's executor.
                // Otherwise paused stays true until activation.
                if (targetCast.active) {
                    j_2.d(J0.b_2.a(H.n_2(targetCast.camera, 5))).addListener(DispatchRunnable(targetCast, 0), targetCast.executor)
                    targetCast.paused = false
                }
            }
            1 -> {
                val targetCast = first as E8.c_2
                val itemsCast = second as String
                E8.c_2.c(targetCast, itemsCast)
            }
            2 -> {
                val targetCast = first as FCardListInterface
                val entityCast = second as FCardListEventEntity
                FCardListInterface.f(targetCast, entityCast)
            }
            3 -> {
                val targetCast = first as w_2
                val expectedCast = second as C0_2
                val current = targetCast.h
                // The identity check clears h and g only while h still refers to this exact
                // object, so a newer value stored in the meantime survives.
                if (current != null && current === expectedCast) {
                    targetCast.h = null
                    targetCast.g = null
                }
                // The pending l runs whether or not h matched, and is nulled so it runs at most
                // once per set.
                val pending = targetCast.l
                if (pending != null) {
                    pending.a()
                    targetCast.l = null
                }
            }
            4 -> {
                val entityCast = first as PhotoOcrResult
                val targetCast = second as HomeActivity
                val content = entityCast.content
                // The tab switch needs a non-empty content or a non-empty accessUrl. Content ""
                // with accessUrl null returns early, while content null with accessUrl "x" still
                // switches.
                if (content == null || content.length == 0) {
                    val accessUrl = entityCast.accessUrl
                    if (accessUrl == null || accessUrl.length == 0) return
                }
                targetCast.switchTab(null, 0x1002L)
            }
            5 -> {
                val targetCast = first as ck
                val levelPlayAdInfoCast = second as LevelPlayAdInfo
                ck.v(targetCast, levelPlayAdInfoCast)
            }
            6 -> {
                val targetCast = first as hk
                val levelPlayAdErrorCast = second as LevelPlayAdError
                hk.h(targetCast, levelPlayAdErrorCast)
            }
            7 -> {
                val targetCast = first as IronSourceError
                val lkCast = second as lk
                lk.m(targetCast, lkCast)
            }
            8 -> {
                val targetCast = first as zj
                val levelPlayBannerAdViewListenerCast = second as LevelPlayBannerAdViewListener
                zj.m(targetCast, levelPlayBannerAdViewListenerCast)
            }
            9 -> {
                val targetCast = first as ChatListViewInterface
                val h5ReportEntityCast = second as H5ReportEntity
                ChatListViewInterface.p(targetCast, h5ReportEntityCast)
            }
            10 -> {
                val targetCast = first as l7.f_2
                val itemCast = second as l7.c_2
                targetCast.a(itemCast)
            }
            11 -> {
                val targetCast = first as NavCallback
                val holderCast = second as D_2
                Navigator.Builder.a(targetCast, holderCast)
            }
            else -> {
                // Every kind outside 0 to 11, negatives included, lands here and treats first as
                // r_2.a_2, reporting the camera id to its b field's onCameraAvailable.
                val wrapper = first as r_2.a_2
                val cameraIdCast = second as String
                wrapper.b.onCameraAvailable(cameraIdCast)
            }
        }
    }
}
