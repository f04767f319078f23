package com.draratec.torralin.common.stat

/** Other names the code uses for AnalyticsReporter. */
typealias StatTracker = AnalyticsReporter
typealias EventTracker = AnalyticsReporter
typealias StatReporter = AnalyticsReporter
typealias EventReporter = AnalyticsReporter
typealias EventLogger = AnalyticsReporter
