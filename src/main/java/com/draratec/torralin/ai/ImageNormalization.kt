package com.draratec.torralin.ai

/**
 * Per-channel normalization of the detection model's input: pixels are only scaled to 0..1, the
 * model normalizes them itself.
 */
object ImageNormalization {
    @JvmField
    val MEAN_RGB = floatArrayOf(0f, 0f, 0f)

    @JvmField
    val STD_RGB = floatArrayOf(1f, 1f, 1f)
}
