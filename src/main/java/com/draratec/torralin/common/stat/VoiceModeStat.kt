package com.draratec.torralin.common.stat

/** Reports a voice page's start ("voice_mode_start") and end with how long it ran ("voice_mode_end"), its agent and source. */
object VoiceModeStat {
    fun report(start: Boolean, duration: Long?, agent: String, sourceId: Long) = AnalyticsReporter.logEvent(
        if (start) "voice_mode_start" else "voice_mode_end",
        mapOf("agent" to agent, "source_id" to sourceId.toString(), "duration" to duration?.toString()),
    )
}
