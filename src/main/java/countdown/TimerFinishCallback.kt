package countdown

import kotlin.jvm.internal.Ref
import logging.AppLogger

/** The AP challenge countdown's end: the last tick has already published 0 (the screen submits the timeout); the end is logged. */
class TimerFinishCallback(private val remaining: Ref.IntRef, private val kind: Int) : () -> Unit {
    override fun invoke() {
        AppLogger.log("countdown-challenge", "finished at ${remaining.element}")
    }
}
