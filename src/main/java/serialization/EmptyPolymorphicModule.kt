/*
 * Answers every serializer lookup with null and d() with false, so it supplies no serializers; the
 * five list properties all refer to one empty list.
 */
package serialization

import kotlinx.serialization.KSerializer

class EmptyPolymorphicModule : F9.b_2() {

    val primaryEmpty: List<Nothing> = emptyList()
    val secondaryEmpty: List<Nothing> = primaryEmpty
    val tertiaryEmpty: List<Nothing> = secondaryEmpty
    val quaternaryEmpty: List<Nothing> = tertiaryEmpty
    val quinaryEmpty: List<Nothing> = quaternaryEmpty

    override fun <T> c(kClass: q9.c_2<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? {
        return null
    }

    override fun d() = false

    override fun e(serializedClassName: String?, baseClass: q9.c_2<*>): KSerializer<*>? {
        return null
    }

    override fun <T : Any> f(baseClass: q9.c_2<in T>, value: T): KSerializer<*>? {
        if (!baseClass.d(value)) {
            return null
        }
        return null
    }
}
