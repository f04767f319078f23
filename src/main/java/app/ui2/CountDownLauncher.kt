package app.ui2

import com.draratec.torralin.common.kts.launchOnAppScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/** Counts [seconds] down to 1, once a second, then finishes; cancelling the job stops it. */
object CountDownLauncher {
    @JvmStatic
    fun launch(seconds: Int, onTick: ((Int) -> Unit)?, onFinish: (() -> Any?)?, flags: Int = 0): Job = launchOnAppScope {
        for (left in seconds downTo 1) {
            onTick?.invoke(left)
            delay(1000)
        }
        onFinish?.invoke()
    }
}
