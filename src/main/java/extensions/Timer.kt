package extensions

import com.draratec.torralin.common.kts.launchOnAppScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/** Ticks [count] down to 0, one value a second (the first a second from now), then finishes; cancelling the job stops it. */
fun launchTimer(count: Int, onTick: (Int) -> Unit, onFinish: () -> Any?): Job = launchOnAppScope {
    for (left in count downTo 0) {
        delay(1000)
        onTick(left)
    }
    onFinish()
}
