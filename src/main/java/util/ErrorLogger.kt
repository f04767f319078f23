package util

import logging.AppLogger

/** Logs a caught error with its stack trace. */
object ErrorLogger {
    @JvmStatic fun log(t: Throwable) = AppLogger.e(t.message, t)
}

typealias AppContext = AppProvider

typealias ActivityStack = appcontext.AppContextHolder
