package util

import com.draratec.torralin.common.kts.launchOnAppScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/** A once-a-second countdown on the main thread that outlives the screen that starts it. */
object CountdownTicker {
    /** Hands [onTick] the seconds left after each second (seconds-1 down to 0), then calls [onFinish]. */
    fun start(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit): Job = launchOnAppScope(Dispatchers.Main) {
        var left = seconds
        while (left > 0) {
            delay(1000L)
            left--
            onTick(left)
        }
        onFinish()
    }
}
