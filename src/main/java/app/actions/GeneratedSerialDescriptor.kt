/*
 * Describes an enum by serial name and element count, building element descriptors lazily on first
 * lookup. Equality and hashing go by serial name and element names rather than by identity.
 */
package app.actions

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class GeneratedSerialDescriptor(
    serialName: String,
    elementsCount: Int,
) : PluginGeneratedSerialDescriptor(serialName, null, elementsCount) {

    override val kind: SerialKind = SerialKind.ENUM

    val elements: Lazy<Array<SerialDescriptor>> =
        AskGuideState.lazy(ElementDescriptorsFactory(elementsCount, serialName, this))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is SerialDescriptor) return false

        // A descriptor of any other kind is unequal, even when it has the same name.
        if (other.kind !== SerialKind.ENUM) return false
        if (serialName != other.serialName) return false
        if (SerialHelpers.cachedSerialNames(this) != SerialHelpers.cachedSerialNames(other)) return false
        return true
    }

    override fun getElementDescriptor(i: Int): SerialDescriptor {
        // The first call forces the lazy array, and an out-of-range index throws from the array
        // access.
        return elements.value[i]
    }

    override fun hashCode(): Int {
        val result = serialName.hashCode()
        var elementsHash = 1
        for (element in elementNames) {
            elementsHash = elementsHash * 31 + element.hashCode()
        }
        // Combines the name with the element names in 31-based polynomial form.
        return result * 31 + elementsHash
    }

    override fun toString(): String =
        elementNames.joinToString(", ", prefix = "$serialName(", postfix = ")")
}
