package callbacks

import logging.AppLogger

/** The error handler of a launched call: the error is logged under the call's [kind]. */
class LaunchErrorCallback(val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.e("LaunchError$kind", error.message, error)
    }
}
