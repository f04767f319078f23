package com.draratec.torralin.testing

import android.view.Choreographer
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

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
        // Compose's main-thread dispatcher (one per process) marks a dispatch as scheduled until its message or frame runs; the
        // looper's reset drops the message and the lines above the frame, so the marks are cleared and its next dispatch posts again.
        val ui = runCatching { Class.forName("androidx.compose.ui.platform.AndroidUiDispatcher") }.getOrNull() ?: return
        val mainContext = ui.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (mainContext.isInitialized()) {
            val dispatcher = (mainContext.value as CoroutineContext)[ContinuationInterceptor]
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
                ui.getDeclaredField(it).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
        }
    }
}
