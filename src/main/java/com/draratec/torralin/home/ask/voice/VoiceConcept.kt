package com.draratec.torralin.home.ask.voice

/**
 * index is the bubble's position in its section, and choose marks the bubble at selectedIndex.
 */
data class VoiceConcept(
    val index: Int,
    val concept: String,
    val choose: Boolean,
)
