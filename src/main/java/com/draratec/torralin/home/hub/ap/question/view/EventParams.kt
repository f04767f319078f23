package com.draratec.torralin.home.hub.ap.question.view

/** The one-entry parameter map the heart views report their events with; mask and event name are spare arguments. */
internal object EventParams {
    fun b(mask: Int, key: String, value: Any?, event: String): Map<String, Any?> = mapOf(key to value)
}
