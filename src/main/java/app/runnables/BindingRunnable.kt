/*
 * Runs one of three deferred calls chosen by type, casting its three untyped arguments to the
 * classes that branch expects. Type 0 binds a Handle with a map entry into a HandleRegistry. Type
 * 1 ends a view transition on a ViewGroup before passing the effect info on, and any other type
 * calls wl.Q.
 */
package app.runnables

import android.view.View
import android.view.ViewGroup
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.wl

class BindingRunnable(private val first: Any, private val second: Any, private val third: Any, private val type: Int) :
    Runnable {

    override fun run() {
        when (type) {
            0 -> (first as HandleRegistry).bind(second as Handle, third as Map.Entry<*, *>)
            1 -> {
                val viewGroup = first as ViewGroup
                val view = second as View
                val effectInfo = third as androidx.fragment.app.d_2.a_2
                viewGroup.endViewTransition(view)
                effectInfo.c.a.c(effectInfo)
            }

            else ->
                wl.Q((first as wl), second as AdapterNativeAdData, third as AdapterNativeAdViewBinder)
        }
    }
}
