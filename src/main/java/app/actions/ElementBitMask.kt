/*
 * Keeps one unread bit per descriptor element, with the first 64 elements in bits and later ones
 * in words, 64 per Long.
 */
package app.actions

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.p_2

class ElementBitMask(
    val descriptor: SerialDescriptor,
    decoderState: p_2.a
) {
    val decoderState: p_2.a

    var bits: Long
    val words: LongArray

    companion object {
        val emptyWords = LongArray(0)
    }

    init {
        this.decoderState = decoderState
        val n = descriptor.elementsCount
        // Bits past the last element are pre-set so they never count as unread
        if (n <= 64) {
            // With n = 10, -1L shl 10 leaves bits 0 to 9 clear; n = 64 needs 0L because shl uses
            // only the low six bits of the count.
            bits = if (n == 64) 0L else -1L shl n
            words = emptyWords
        } else {
            bits = 0L
            // With n = 130 there are two words, and -1L shl 130 acts as shl 2, leaving elements
            // 128 and 129 clear.
            val words = LongArray((n - 1) ushr 6)
            if (n and 0x3F != 0) {
                words[words.size - 1] = -1L shl n
            }
            this.words = words
        }
    }
}
