/*
 * Routes all logging through Timber: every Logger call ends in one private write that applies an
 * optional tag, then logs at an Android priority number on Severity's 2 to 7 scale. The companion
 * Default is an untagged logger, so AppLogger.error(...) and String.logE need no instance.
 */
package logging

import timber.log.Timber

/** Severity of a line written through [AppLogger.Logger.log] with an explicit level. */
enum class Severity(val priority: Int) { Verbose(2), Debug(3), Info(4), Warn(5), Error(6), Assert(7) }

/**
 * The app's logger, over Timber (the trees planted in ScanApp decide where lines go). tag(...),
 * v(...) and verbose(...) name the next line only, as Timber.tag does; the other calls write it.
 */
class AppLogger {

    class Config(var minSeverity: Severity = Severity.Verbose) {
        /**
         * Compares by declaration order, which follows priority, so Warn passes when minSeverity
         * is Debug and Verbose does not.
         */
        fun check(severity: Severity = Severity.Debug): Boolean = severity >= minSeverity
    }

    open class Logger(val tag: String? = null) {
        val config = Config()

        fun withTag(tag: String): Logger = Logger(tag)

        /**
         * Timber.tag is one-shot and per thread, so only the next log call on this thread carries
         * it.
         */
        fun tag(tag: String): Logger = apply { Timber.tag(tag) }
        fun v(tag: String): Logger = tag(tag)
        fun verbose(tag: String): Logger = tag(tag)

        private fun write(priority: Int, tag: String?, message: String?, t: Throwable? = null) {
            // An explicit tag beats the logger's default; with neither, no tag is set and any
            // pending tag(...) still applies.
            val name = tag ?: this.tag
            if (name != null) Timber.tag(name)
            Timber.log(priority, t, message ?: "")
        }

        fun log(message: String?) = write(3, null, message)
        fun log(message: String?, t: Throwable?) = write(3, null, message, t)
        fun log(tag: String, message: String?) = write(3, tag, message)
        /**
         * An empty tag counts as none and contents are joined by spaces, so log(4, "", "a", 1)
         * writes "a 1" at Info.
         */
        fun log(priority: Int, tag: String, vararg contents: Any?) =
            write(priority, tag.ifEmpty { null }, contents.joinToString(" "))
        fun log(tag: String?, message: String?, t: Throwable?, severity: Severity) =
            write(severity.priority, tag, message, t)

        fun d(message: String?) = write(3, null, message)
        fun d(tag: String, message: String?) = write(3, tag, message)
        fun debug(message: String?) = write(3, null, message)
        /**
         * The lambda runs before write, so the message is built even when no tree keeps it.
         */
        fun debug(tag: String, message: () -> String) = write(3, tag, message())
        fun info(message: String?) = write(4, null, message)
        fun warn(message: String?) = write(5, null, message)
        fun e(message: String?, t: Throwable?) = write(6, null, message, t)
        fun e(tag: String, message: String?, t: Throwable?) = write(6, tag, message, t)
        fun error(message: String?) = write(6, null, message)
        fun error(t: Throwable?) = write(6, null, t?.message, t)
        fun error(message: String?, t: Throwable?) = write(6, null, message, t)
        fun error(tag: String, message: String?, t: Throwable?) = write(6, tag, message, t)
        fun logError(t: Throwable?) = error(t)
        fun logError(message: String?, t: Throwable?) = error(message, t)
        fun logEvent(message: String?) = write(4, null, message)
    }

    open class LogTree : Logger()

    companion object Default : LogTree() {
        /**
         * JvmField makes these static fields of AppLogger for Java callers, and both are the
         * companion itself.
         */
        @JvmField val INSTANCE: LogTree = this
        @JvmField val LOGGER: Logger = this
        val tree: LogTree get() = this
    }
}

/** Logs this message as an error with its throwable. */
fun String.logE(t: Throwable?) = AppLogger.error(this, t)
