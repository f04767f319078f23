package com.draratec.torralin.testing

import android.view.Choreographer
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Before each test, drops the frame callbacks that an earlier test's windows left on the main thread's Choreographer:
 * otherwise the next frame lays out a window of that test (a popup realigning to its anchor) while the next test's
 * application is not yet set up. Registered in META-INF/services.
 */
class LeftoverFramesPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // The main thread's Choreographer, if one was made (getInstance would make one before the display is set up).
        val main = Choreographer::class.java.getDeclaredField("mMainInstance").apply { isAccessible = true }.get(null) ?: return
        val queues = Choreographer::class.java.getDeclaredField("mCallbackQueues").apply { isAccessible = true }.get(main) as Array<*>
        queues.filterNotNull().forEach { queue ->
            queue.javaClass.getDeclaredField("mHead").apply { isAccessible = true }.set(queue, null)
        }
    }
}
