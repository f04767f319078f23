package app.ui2

import com.draratec.torralin.common.kts.CountDownCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Counts down from this many seconds on the main thread: once a second progress gets the seconds
 * left (this - 1 down to 0), then complete runs. Cancel the job to stop it.
 */
fun Int.countdown(progress: (Int) -> Unit, complete: () -> Unit): Job =
    CoroutineScope(Dispatchers.Main).launch {
        flow { CountDownCollector(this@countdown - 1, 0, this) }.collect { progress(it) }
        complete()
    }

object CountdownTimer {
    fun startCountdown(seconds: Int, onTick: (Int) -> Unit, onFinish: () -> Unit): Job = seconds.countdown(onTick, onFinish)
}
