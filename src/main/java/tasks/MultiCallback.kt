/*
 * One object serves several single-method interfaces, and callbackCase holds the target each
 * method casts to. Calling a method whose type does not match the stored object throws
 * ClassCastException. The exception is apply, which never reads callbackCase.
 */
package tasks

import android.util.Log
import android.os.Bundle
import com.draratec.torralin.home.hub.ap.board.ApLeaderBoardActivity
import com.draratec.torralin.splash.welcome.step.StepOpenGiftFragment
import com.draratec.torralin.strings.R
import com.google.android.material.tabs.TabLayout
import transport.EventTransform
import kotlin.math.pow

class MultiCallback (val callbackCase: Any) : androidx.compose.ui.graphics.colorspace.i_2,
    androidx.camera.core.impl.i0_2.a_2, androidx.fragment.app.E_2, EventTransform,
    com.google.android.material.tabs.d_2.b_2 {
    /**
     * Locals a, b and c hold fields b, e and d. Inputs at or above d·e use ((x − f)^(1/a) − c)/b,
     * and lower inputs use (x − g)/d. With a=2, b=1, c=0, d=2, e=0.5 and f=g=0, the threshold is
     * 1. So x=0.5 gives 0.25, and x=4 gives 2.
     */
    override fun a(d1: Double): Double {
        callbackCase as androidx.compose.ui.graphics.colorspace.s_2
        val a = callbackCase.b
        val b = callbackCase.e
        val c = callbackCase.d
        return if (d1 >= c * b) {
            ((d1 - callbackCase.f).pow(1.0 / callbackCase.a) - callbackCase.c) / a
        } else {
            (d1 - callbackCase.g) / c
        }
    }
    override fun b(source: androidx.camera.core.impl.i0_2) {
        callbackCase as androidx.camera.core.e_2
        // Only the counter increment is under the target's lock; j runs after the lock is
        // released.
        synchronized(callbackCase.a) {
            callbackCase.c = callbackCase.c + 1
        }

        callbackCase.j(source)
    }
    override fun apply(o: Any): Any? {
        val event = o as com.google.firebase.sessions.w_2
        val json: String = com.google.firebase.sessions.SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event: ".plus(json))
        return json.toByteArray(kotlin.text.a_2.b)
    }
    override fun e(result: Bundle, key: String) {
        callbackCase as StepOpenGiftFragment
        if (result.getBoolean("key_gift_opened")) {
            callbackCase.showOpenedGift()
        }
    }
    override fun c(tab: TabLayout.Tab, position: Int) {
        callbackCase as ApLeaderBoardActivity
        tab.setText(if (position == 0) callbackCase.getString(R.string.rank_last_week) else callbackCase.getString(R.string.rank_all))
    }
}
