package com.draratec.torralin.common.stat

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** A failed sign-in: a login_result event with the reason, and the error to Crashlytics. */
fun reportLoginError(source: String, error: Throwable) {
    val params = linkedMapOf("state" to "fail", "reason" to error.message.orEmpty())
    if (source.isNotEmpty()) params["source"] = source
    AnalyticsReporter.logEvent("login_result", params)
    FirebaseCrashlytics.getInstance().recordException(error)
}

fun logLoginError(source: String, error: Throwable) = reportLoginError(source, error)

/** The login_result event of a sign-in, for Adjust. */
fun logLoginResult(source: String, params: Map<String, Any?>, success: Boolean) =
    AnalyticsReporter.reportAdjustEvent("login_result", params, "h953zj")

object ErrorLogger {
    fun reportError(source: String, error: Throwable) = reportLoginError(source, error)
}

object ErrorReporter {
    fun report(source: String, error: Throwable) = reportLoginError(source, error)
}

/** Where the login page was opened from: its "source" extra and the login events' source. */
object LoginStat {
    enum class LoginSource(val value: String) {
        SETTING("setting"), LEARN_HUB("learn_hub");

        fun key(): String = value
    }

    /** Pages of the scan and ask tabs that send a signed-out user to the login page. */
    enum class Source(val value: String) {
        ASK("ask"), GENERAL("general"), HISTORY("history"), MATH("math"), TRANSLATE("translate")
    }
}
