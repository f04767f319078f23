/*
 * Creates Handlers that prefer asynchronous messages, and keeps one for the main looper wrapped in
 * MainHandlerImpl. That wrapper is built once when the object initializes; any exception during
 * creation leaves it null instead of failing initialization.
 */
package app.ui.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlers {
    @JvmField
    val initialValue: Int = 0

    private val DEFAULT_VALUE: MainHandler? =
        runCatching { MainHandlerImpl(createMainHandler(Looper.getMainLooper())) }.getOrNull()

    @Volatile
    private var choreographer: Choreographer? = null

    // Prefers an asynchronous handler: Handler.createAsync on API 28+, the hidden async constructor below it.
    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod(
                "createAsync", Looper::class.java
            ).invoke(null, looper) as Handler
        }else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java
                    , Handler.Callback::class.java
                    , Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // Only a missing hidden constructor falls back to a plain Handler; other
                // reflection errors propagate.
                Handler(looper)
            }
        }
    }
}
