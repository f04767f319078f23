/*
 * Backs a String property with MMKV storage, keyed by the property's name inside the store named
 * by the owner's id; writes pass a possibly null value straight to the encoder.
 */
package com.draratec.torralin.common.config

import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * MMKV-backed String delegate; a missing value reads as [defaultValue].
 */
class MmkvDelegateProvider(private val decoder: (MMKV, String, String?) -> String?, private val encoder: (MMKV, String, String?) -> Boolean, private val defaultValue: String
) {
    operator fun getValue(thisRef: ConfigOwner, property: KProperty<*>): String {
        val kv = MMKV.mmkvWithID(thisRef.id)
        // The decoder gets null as its fallback, so the default is applied here rather than by
        // MMKV.
        return decoder(kv, property.name, null) ?: defaultValue

    }

    operator fun setValue(thisRef: ConfigOwner, property: KProperty<*>, value: String?) {
        val kv = MMKV.mmkvWithID(thisRef.id)
        encoder(kv, property.name, value)
    }

}
