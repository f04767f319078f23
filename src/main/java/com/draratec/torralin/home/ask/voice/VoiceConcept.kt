package com.draratec.torralin.home.ask.voice

/**
 * index is the bubble's position in its section, and choose marks the bubble at selectedIndex.
 */
data class VoiceConcept(
    val index: Int,
    val concept: String,
    val isActive: Boolean,
) {
    /** The adapter's and list view's names for the concept and its highlight. */
    val text get() = concept
    val selected get() = isActive
}
