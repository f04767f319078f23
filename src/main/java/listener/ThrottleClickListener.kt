package listener

import android.view.View
import app.touch.DebouncedClickListener

/** A click listener that lets one click through per [interval] ms (the AP feedback dialog's items). */
abstract class ThrottleClickListener(interval: Long) : DebouncedClickListener(interval) {
    override fun onDebouncedClick(v: View) = onThrottleClick(v)

    abstract fun onThrottleClick(v: View)
}
