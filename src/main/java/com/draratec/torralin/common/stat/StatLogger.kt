package com.draratec.torralin.common.stat

/** The name the second chat's session logs its events under. */
typealias StatLogger = AnalyticsReporter
