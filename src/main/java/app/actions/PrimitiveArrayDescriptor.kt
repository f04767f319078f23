/*
 * Describes lists of a primitive, named after it: kotlin.Int becomes kotlin.IntArray.
 */
package app.actions

import kotlinx.serialization.descriptors.SerialDescriptor

class PrimitiveArrayDescriptor(primitive: SerialDescriptor) : ListLikeDescriptor(primitive) {
    override val serialName: String = primitive.serialName + "Array"
}
