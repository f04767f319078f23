/*
 * Defers one call chosen by actionCase, casting vararg to that case's target type. A mismatch
 * throws ClassCastException only when run executes, and any case above 7 falls to the else branch.
 */
package tasks

import com.ironsource.i6_2
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.q5_2
import com.ironsource.tk
import com.ironsource.wl
import com.ironsource.zo
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader
import functions.Action
import kotlin.jvm.internal.Ref

class ActionRunnable(val vararg: Any?, val actionCase: Int) : Runnable {
    override fun run() {
        when (actionCase) {
            0 -> (vararg as Preview).refresh()
            1 -> TestSuiteActivity.c(vararg as TestSuiteActivity)
            // The ref is read when run executes, not when this is built, and the call is skipped
            // if the element is still null.
            2 -> (vararg as Ref.ObjectRef<*>).element?.let { block ->
                (block as Action).invoke()
            }

            3 -> i6_2.e(vararg as i6_2)
            4 -> q5_2.I(vararg as q5_2)
            5 -> wl.P(vararg as wl)
            6 -> zo.j(vararg as zo)
            7 -> com.vungle.ads.r_2.b(vararg as com.vungle.ads.r_2)
            else -> InterstitialAdLoader.b(vararg as tk)
        }
    }
}
