/*
 * Runs one deferred action on a single target, chosen by type, after casting the target to that
 * branch's class. Type 0 dispatches every Handle held by a HandleRegistry. Type 2 calls the
 * activity's onBackPressed accessor while absorbing two known exception messages, and the
 * remaining types pass the target to a single call.
 */
package app.runnables

import com.google.android.material.carousel.CarouselLayoutManager
import com.ironsource.ck
import com.ironsource.i6_2
import com.ironsource.lt
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.zo

class CallbackRunnable(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                target as HandleRegistry
                var handle: Handle
                val handles = target.handles
                // A null handles map means nothing is dispatched.
                if (handles != null) {
                    val iterator = handles.values.iterator()
                    while (iterator.hasNext()) {
                        handle = iterator.next()
                        handle.dispatch()
                    }
                }
            }
            1 -> TestSuiteActivity.d(target as TestSuiteActivity)
            2 -> {
                val activity = target as androidx.activity.i_2
                try {
                    androidx.activity.i_2.`access$onBackPressed$s1027565324`(activity)
                } catch (e: IllegalStateException) {
                    // Only these exact messages are swallowed. Any other IllegalStateException, or
                    // a NullPointerException with a different message, is rethrown to whoever runs
                    // this.
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
            3 -> ck.g(target as ck)
            4 -> i6_2.d(target as i6_2)
            5 -> lt.i(target as lt)
            6 -> zo.g(target as zo)
            else -> (target as CarouselLayoutManager).X0()
        }
    }
}
