// Stand-in for AndroidLame (MP3 encoder, a native library, not served): no MP3 encoder is to be had here, so the "encoded" frames are the PCM samples themselves (16-bit little-endian).
package com.naman14.androidlame

class AndroidLame() {
    /** The encoder's settings (rate, channels, bit rate); the samples are kept as they are. */
    constructor(builder: LameBuilder) : this()

    /** Writes the left channel's first [samples] samples into [mp3buf]; returns the bytes written. */
    fun encode(left: ShortArray, right: ShortArray, samples: Int, mp3buf: ByteArray): Int {
        val n = minOf(samples, left.size, mp3buf.size / 2)
        for (i in 0 until n) {
            mp3buf[2 * i] = (left[i].toInt() and 0xff).toByte()
            mp3buf[2 * i + 1] = (left[i].toInt() shr 8).toByte()
        }
        return 2 * n
    }

    /** Nothing is held back, so nothing is left to write. */
    fun flush(mp3buf: ByteArray): Int = 0

    /** Nothing is held, so nothing is freed. */
    fun close() {}
}

/** The encoder's settings as the recorder sets them. */
class LameBuilder {
    @JvmField var inSampleRate = 44100
    @JvmField var outChannel = 2
    @JvmField var outBitrate = 128
}
