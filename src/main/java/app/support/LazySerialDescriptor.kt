/*
 * Stands in for a serial descriptor that is built only on first use. The producer is kept in a
 * lazy holder, and element lookups, kind and serial name all read the built descriptor.
 * Nullability, inline and annotations return fixed values without building it. MultiFunction wraps
 * each JSON subtype this way, so the sealed JsonElement descriptor can list them before any of
 * them is built.
 */
package app.support

import app.actions.AskGuideState
import kotlin.jvm.functions.Function0
import kotlinx.serialization.descriptors.SerialDescriptor
import serialdescriptor.SerialKind
import unsigned.LazyHolder

class LazySerialDescriptor(producer: Function0<out SerialDescriptor>) : SerialDescriptor {
    @JvmField
    val lazyDescriptor: LazyHolder<SerialDescriptor> = AskGuideState.createLazy(producer)

    /**
     * Every delegated member reads this, so whichever of them is called first runs the producer.
     */
    val descriptor: SerialDescriptor
        get() = lazyDescriptor.value

    override val isNullable: Boolean
        get() = false

    override fun getElementIndex(name: String): Int = this.descriptor.getElementIndex(name)

    override val elementsCount: Int
        get() = this.descriptor.elementsCount

    override fun getElementName(index: Int): String = this.descriptor.getElementName(index)

    override fun getElementAnnotations(index: Int): List<Annotation> = this.descriptor.getElementAnnotations(index)

    override fun getElementDescriptor(index: Int): SerialDescriptor = this.descriptor.getElementDescriptor(index)

    override val annotations: List<Annotation>
        get() = emptyList()

    override val kind: SerialKind
        get() = this.descriptor.kind

    override val serialName: String
        get() = this.descriptor.serialName

    override fun isElementOptional(index: Int): Boolean = this.descriptor.isElementOptional(index)

    override val isInline: Boolean
        get() = false
}
