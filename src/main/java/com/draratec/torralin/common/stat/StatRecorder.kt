package com.draratec.torralin.common.stat

/** Positions of the app whose showing is recorded. */
enum class StatPosition(val position: String) {
    LEARN_HUB("learn_hub"),
    VIPBENIFITS("vip_benifits"),
}

/** Records that a position of the app was shown (the "position_show" event). */
object StatRecorder {
    fun commit(position: String) = AnalyticsReporter.logEvent("position_show", mapOf("position" to position))
}
