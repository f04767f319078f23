/*
 * Writes debug-level logcat messages under an "AS/" tag prefix, only while isDebuggable is true.
 */
package debug.log

import android.util.Log

class DebugLogger {
    public var isDebuggable: Boolean = false

    public fun log(tag: String, message: String) {
        if (isDebuggable)
            Log.d("AS/$tag", message)
    }
}
