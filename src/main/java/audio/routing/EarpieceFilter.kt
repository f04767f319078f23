/*
 * Predicate object returning a boxed Boolean. It is true only for an earpiece device, false for
 * null, and a non-device argument throws ClassCastException.
 */
package audio.routing

import kotlin.jvm.internal.Lambda

class EarpieceFilter(arity: Int) : Lambda<Any>(arity), (Any?) -> Any {
    override fun invoke(p0: Any?): Any {
        return (p0 as AudioDevice?) is AudioDevice.EarpieceDevice
    }
    companion object {
        @JvmField
        val INSTANCE = EarpieceFilter(1)
    }
}
