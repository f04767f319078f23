/*
 * Defers a two-argument call chosen by delegateCase, casting vararg and varargs to the types each
 * case needs. A mismatch throws ClassCastException only when run executes. Case 0 hands a
 * PreviewUpdate to a Preview.UpdateListener, and case 1 logs completion before forwarding. Every
 * value outside 0–7 falls to EglRenderer.f with a Looper.
 */
package tasks

import android.os.Looper
import android.util.Log
import android.webkit.WebView
import com.ironsource.bq
import com.ironsource.hq
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.oq
import com.ironsource.ws
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import io.openim.android.sdk.listener._AdvanceMsgListener
import io.openim.android.sdk.listener._FriendshipListener
import io.openim.android.sdk.models.FriendApplicationInfo
import io.openim.android.sdk.models.RevokedInfo
import livekit.org.webrtc.EglRenderer

class DelegateRunnable(val delegateCase: Int, val vararg: Any?, val varargs: Any?) : Runnable {
    override fun run() {
        when (delegateCase) {
            0 -> (vararg as Preview.UpdateListener).onUpdate(varargs as PreviewUpdate)
            1 -> {
                vararg as androidx.fragment.app.T_2.c_2
                varargs as androidx.fragment.app.d_2.g_2
                // The isLoggable guard means the message with the operation is built only when
                // verbose logging is on for FragmentManager; the forward runs either way.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) Log.v("FragmentManager", "Transition for operation $vararg has completed")
                vararg.c(varargs)
            }

            2 -> {
                vararg as hq
                // Argument order is reversed here: varargs goes first and vararg second, unlike
                // the neighbouring cases.
                oq.l(varargs as bq, vararg)
            }

            3 -> {
                vararg as TestSuiteActivity
                varargs as LevelPlayBannerAdView
                ws.b(vararg, varargs)
            }

            4 -> {
                vararg as com.vungle.ads.r_2
                varargs as com.vungle.ads.h0_2
                com.vungle.ads.r_2.a(vararg, varargs)
            }

            5 -> {
                vararg as com.vungle.ads.internal.ui.e_2
                varargs as WebView
                com.vungle.ads.internal.ui.e_2.b(vararg, varargs)
            }

            6 -> {
                vararg as _AdvanceMsgListener
                varargs as RevokedInfo
                _AdvanceMsgListener.h(vararg, varargs)
            }

            7 -> {
                vararg as _FriendshipListener
                varargs as FriendApplicationInfo
                _FriendshipListener.h(vararg, varargs)
            }

            else -> EglRenderer.f(vararg as EglRenderer, varargs as Looper)
        }
    }
}
