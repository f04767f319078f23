package com.draratec.torralin.home

import com.draratec.torralin.common.stat.AnalyticsReporter

/** The home screen's remote config had not arrived 2 s after the start. */
class ConfigError {
    fun report() = AnalyticsReporter.logEvent("config_error", mapOf("page" to "home"))
}
