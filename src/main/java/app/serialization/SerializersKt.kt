/*
 * Extension helpers for serializers. One wraps a serializer in SerialListWrapper with
 * PrimitiveSerialMarker. The other makes it nullable unless its descriptor already is.
 */
package app.serialization

import app.actions.NullableSerializer
import app.actions.PrimitiveSerialMarker
import app.actions.SerialListWrapper
import kotlinx.serialization.KSerializer

fun KSerializer<*>.asList(): SerialListWrapper<*> {
    return SerialListWrapper(PrimitiveSerialMarker, this)
}

fun <T : Any> KSerializer<T>.nullable(): KSerializer<T?> {
    return if (!descriptor.isNullable) NullableSerializer(this) else this as KSerializer<T?>
}
