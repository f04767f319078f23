package com.draratec.torralin.ai

/**
 * classIndex is the model label minus one; rect is in full-image pixels.
 */
data class DetectResult(
    var classIndex: Int = 0,
    var score: Float = 0f,
    var rect: AiRect,
    /** The class's name (its line in ai/classes.txt). */
    var className: String = "",
)
