/*
 * Defers a two-argument call chosen by callbackCase. Each branch casts vararg and varargs to its
 * own types, so a mismatch throws ClassCastException only when run executes. Most branches forward
 * both values to one method. Case 1 converts a postview output to a bitmap on the thread running
 * this and posts delivery to the default executor. Case 2 forwards each entry's view together with
 * the ViewGroup.
 */
package tasks

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import capture.PostviewRequest
import app.camera.pipeline.SurfaceCallbackRunnable
import com.ironsource.bq
import com.ironsource.oq
import com.ironsource.rk
import com.caldazo.chatview.ChatListViewInterface
import executors.ExecutorHolder
import intents.IntentHandler
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener._AdvanceMsgListener
import io.openim.android.sdk.listener._GroupListener
import io.openim.android.sdk.models.GroupApplicationInfo
import io.openim.android.sdk.models.Message
import io.openim.android.sdk.utils.CommonUtil
import pipeline.Packet
import pool.ArgumentChecks

class CallbackRunnable(val callbackCase: Int, val vararg: Any?, val varargs: Any?) : Runnable {
    override fun run() {
        when (callbackCase) {
            0 -> {
                vararg as CaptureRequest
                varargs as androidx.camera.core.impl.i0_2.a_2
                varargs.b(vararg)
            }

            1 -> {
                vararg as PostviewRequest
                // The format check sits outside the try, so the catch below neither handles its
                // outcome nor closes the input for it.
                val outputFormat = vararg.outputConfig.outputFormat
                // 35 is YUV_420_888, 256 is JPEG
                ArgumentChecks.check(
                    "Postview only support YUV and JPEG " +
                            "output formats. Output format: $outputFormat",
                    outputFormat == 35 || outputFormat == 256
                )

                varargs as PostviewRequest.Output
                // Read before conversion so the delivery runnable gets the destination alongside
                // the finished bitmap.
                val destinationSettings = varargs.destination()
                try {
                    // Order matters: the output becomes a packet, and that packet becomes the
                    // bitmap; each cast assumes the transform returns that type.
                    val yuvProcessingInputPacket = vararg.inputToPacket.transform(varargs) as Packet<*>
                    val resultBitmap = vararg.packetToBitmap.transform(yuvProcessingInputPacket) as Bitmap
                    // Only the bitmap and destination go to the executor, and
                    // SurfaceCallbackRunnable case 0 performs the delivery there.
                    ExecutorHolder.defaultExecutor().execute(
                        SurfaceCallbackRunnable(
                            0,
                            destinationSettings, resultBitmap
                        )
                    )
                } catch (e: Exception) {
                    // Any failure in conversion or posting closes the output's input here and logs
                    // it instead of rethrowing; on success this branch does not close it.
                    varargs.input().close()
                    Logger.error("ProcessingNode", "process postview input packet failed.", e)
                }
            }

            2 -> {
                vararg as androidx.fragment.app.d_2.g_2
                varargs as ViewGroup
                for (awaitingAnimator in vararg.c) {
                    val animationInfo = awaitingAnimator.a
                    val animatingView: View? = animationInfo.c.view
                    // Entries whose view is null are skipped without error.
                    if (animatingView != null) {
                        animationInfo.a.a(animatingView, varargs)
                    }
                }
            }

            3 -> {
                vararg as Context
                varargs as bq
                oq.b.b(vararg, varargs)
            }

            4 -> {
                vararg as rk
                varargs as String
                rk.a(vararg, varargs)
            }

            5 -> {
                vararg as com.vungle.ads.t_2
                varargs as com.vungle.ads.h0_2
                com.vungle.ads.t_2.a.b(vararg, varargs)
            }

            6 -> {
                vararg as ChatListViewInterface
                varargs as List<*>
                ChatListViewInterface.dispatchQueryMessageList(vararg, varargs)
            }

            7 -> {
                vararg as IntentHandler
                varargs as Intent
                vararg.handle(varargs)
            }

            8 -> {
                vararg as _AdvanceMsgListener
                varargs as Message
                _AdvanceMsgListener.c(vararg, varargs)
            }

            9 -> {
                vararg as _GroupListener
                varargs as GroupApplicationInfo
                _GroupListener.j(vararg, varargs)
            }

            else -> {
                // Every callbackCase outside 0–9, for example 10 or -1, lands here.
                vararg as OnBase
                varargs as List<*>
                CommonUtil.d(vararg, varargs)
            }
        }
    }
}
