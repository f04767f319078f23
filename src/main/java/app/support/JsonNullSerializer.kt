/*
 * Gives JsonNull its own serializer: decoding accepts only a null literal and returns the JsonNull
 * singleton, and encoding writes a null. Both directions hand the coder to JsonCoderChecks before
 * touching the stream.
 */
package app.support

import jsoncheck.JsonCoderChecks
import serialdescriptor.SerialKind
import serialdescriptor.UtilityLambda
import serialdescriptor.buildSerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.internal.o_2

object JsonNullSerializer : KSerializer<JsonNull> {
    /**
     * Object kind with an empty element array, since JsonNull has no fields to describe.
     */
    override val descriptor: SerialDescriptor = buildSerialDescriptor("kotlinx.serialization.json.JsonNull", SerialKind.ObjectKind, arrayOf(), UtilityLambda(0))

    public override fun deserialize(decoder: Decoder): JsonNull {
        JsonCoderChecks.verifyDecoder(decoder)
        // A not-null mark means the input holds something other than a null literal
        if (decoder.decodeNotNullMark()) throw o_2("Expected 'null' literal")
        return JsonNull
    }

    public override fun serialize(encoder: Encoder, value: JsonNull) {
        JsonCoderChecks.verifyEncoder(encoder)
        encoder.encodeNull()
    }
}
