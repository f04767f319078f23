/*
 * Serializes CharArray values through a growable builder: decoding appends each char element to
 * the builder's buffer, encoding writes the first size chars as indexed elements, and toBuilder
 * lets decoding continue on top of an existing array.
 */
package app.actions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

public class CharArraySerializer(serializer: KSerializer<Char>) :
    PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(serializer) {

    override fun CharArray.collectionSize(): Int {
        return size
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: CharArrayBuilder, checkIndex: Boolean) {
        val c = decoder.decodeCharElement(descriptor, index)
        // grow the buffer before appending
        builder.ensureCapacity()
        // Post-increment stores at the current position and then advances it, so position always
        // equals the count of chars held.
        builder.buffer[builder.position++] = c
    }

    override fun CharArray.toBuilder(): CharArrayBuilder {
        val builder = CharArrayBuilder()
        builder.buffer = this
        // Position starts at the array's size so newly read chars land after the existing ones.
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): CharArray {
        return CharArray(0)
    }

    override fun writeContent(encoder: CompositeEncoder, content: CharArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeCharElement(descriptor, i, content[i])
        }
    }

    public companion object {
        @JvmField
        public val INSTANCE: CharArraySerializer = CharArraySerializer(CharSerializer)
    }
}
