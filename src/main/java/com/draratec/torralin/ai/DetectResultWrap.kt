/*
 * Holds one image's detections and its size. hasConfidentHit is true when any result has class
 * index 1 and a score of at least 0.05.
 */
package com.draratec.torralin.ai

data class DetectResultWrap(
    val results: List<DetectResult> = emptyList(),
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,
) {
    val hasConfidentHit: Boolean get() = hasConfidentHit()

    fun hasConfidentHit(): Boolean {
        return results.any { it.classIndex == 1 && it.score >= 0.05 }
    }
}
