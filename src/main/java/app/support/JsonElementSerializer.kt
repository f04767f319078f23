/*
 * Reads and writes any JSON element through the JSON codec. Decoding takes a whole element
 * straight from the JSON decoder. Encoding picks the serializer that matches the element's
 * concrete type. The descriptor is sealed, and MultiFunction(0) registers its five subtypes when
 * the descriptor is built.
 */
package app.support

import jsoncodec.JsonCodecs
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import serialdescriptor.SerialKinds
import serialdescriptor.buildSerialDescriptor
import unsigned.NoWhenBranchMatchedException

object JsonElementSerializer : KSerializer<JsonElement> {

    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "kotlinx.serialization.json.JsonElement",
        SerialKinds.SEALED,
        arrayOf<SerialDescriptor>(),
        MultiFunction(0)
    )

    override final fun deserialize(decoder: Decoder): JsonElement {
        return JsonCodecs.asJsonDecoder(decoder).decodeJsonElement()
    }

    override final fun serialize(encoder: Encoder, value: JsonElement) {
        JsonCodecs.asJsonEncoder(encoder)
        // JsonPrimitive is tested first. In kotlinx.serialization JsonNull is a JsonPrimitive, so
        // null values also go through JsonPrimitiveSerializer.
        when (value) {
            is JsonPrimitive -> encoder.m(JsonPrimitiveSerializer, value)
            is JsonObject -> encoder.m(JsonObjectSerializer, value)
            is JsonArray -> encoder.m(JsonArraySerializer, value)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
