package property

import kotlin.reflect.KProperty

/** A property whose reads call [getter] and whose writes call [setter]. */
class ValueDelegate<T>(private val getter: () -> T, private val setter: (T) -> Unit) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = getter()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = setter(value)
}
