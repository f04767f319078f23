package app.voice.anim

/** The callbacks `ViewUpdateRunnable` hands a step to. */
interface StatusCallbacks {
    /** Told a new status (`ViewUpdateRunnable` type 0). */
    fun interface StatusCallback {
        fun onStatus(status: Int)
    }
}
