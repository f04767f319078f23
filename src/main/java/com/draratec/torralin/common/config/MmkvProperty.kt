package com.draratec.torralin.common.config

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * MMKV-backed property delegate. Values are stored under the property name
 * in the MMKV instance of the owner's id.
 */
class MmkvProperty<V : Any?>(
    private val decoder: (MMKV, String, V) -> V,
    private val encoder: (MMKV, String, V) -> Boolean,
    private val defaultValue: V,
) {
    /**
     * The key is the Kotlin property name, so renaming a property loses its stored value. The MMKV
     * instance is looked up on every read.
     */
    operator fun getValue(thisRef: ConfigOwner, property: KProperty<*>): V {
        val kv = MMKV.mmkvWithID(thisRef.id)
        return decoder(kv, property.name, defaultValue)
    }

    operator fun setValue(thisRef: ConfigOwner, property: KProperty<*>, value: V) {
        val kv = MMKV.mmkvWithID(thisRef.id)
        // The write result is ignored.
        encoder(kv, property.name, value)
    }
}
