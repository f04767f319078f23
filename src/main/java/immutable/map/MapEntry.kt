/*
 * Immutable key/value pair whose equality and hash depend only on key and value, so it equals any
 * Map.Entry holding the same pair.
 */
package immutable.map

public open class MapEntry<K, V>(final override val key: K, override val value: V) : Map.Entry<K, V> {
    final override fun equals(other: Any?): Boolean =
        other is Map.Entry<*, *> && other.key == key && other.value == value
    final override fun hashCode(): Int = key.hashCode() xor value.hashCode()
    final override fun toString(): String = "$key=$value"
}
