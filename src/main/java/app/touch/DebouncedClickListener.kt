/*
 * Runs onDebouncedClick only when at least debounceInterval milliseconds of elapsedRealtime have
 * passed since the last accepted click; ignored clicks don't move that mark.
 */
package app.touch

import android.os.SystemClock
import android.view.View

abstract class DebouncedClickListener(val debounceInterval: Long) : View.OnClickListener {
    var lastClickTime: Long = 0

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= debounceInterval) {
            onDebouncedClick(v)
            lastClickTime = now
        }
    }

    abstract fun onDebouncedClick(v: View)
}
