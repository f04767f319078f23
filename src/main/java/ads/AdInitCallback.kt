package ads

import logging.AppLogger

/** What the ad SDK's start-up reports back to the screen that started it ([kind] names that screen's case). */
class AdInitCallback(private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(initialized: Boolean) {
        AppLogger.log("AdRepository.initial")
    }
}
