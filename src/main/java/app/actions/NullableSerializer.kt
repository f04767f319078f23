/*
 * Wraps a non-null serializer so it can carry null: a present value is written as a not-null mark
 * followed by the wrapped serializer's output, null as a null marker, and reading checks the mark
 * before decoding anything.
 */
package app.actions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public class NullableSerializer<T : Any>(@JvmField public val serializer: KSerializer<T>) : KSerializer<T?> {

    override val descriptor: SerialDescriptor = SerialDescriptorForNullable(serializer.descriptor)

    override fun serialize(encoder: Encoder, value: T?) {
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun deserialize(decoder: Decoder): T? {
        return if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hashCode both rest only on the wrapped serializer, so two wrappers around
        // equal serializers compare equal and hash alike.
        if (other == null || other !is NullableSerializer<*>) return false
        return serializer == other.serializer
    }

    override fun hashCode(): Int = serializer.hashCode()
}
