package kv

import com.tencent.mmkv.MMKV

/** A named key-value store on MMKV: [of] opens the store of an id (a user, the app, a feature). */
class KvStore private constructor(private val kv: MMKV) {
    fun getString(key: String, defaultValue: String): String = kv.decodeString(key, defaultValue) ?: defaultValue
    fun putString(key: String, value: String) { kv.encode(key, value) }
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = kv.decodeBool(key, defaultValue)
    fun put(key: String, value: Boolean) { kv.encode(key, value) }
    fun getLong(defaultValue: Long, key: String): Long = kv.decodeLong(key, defaultValue)
    fun putLong(value: Long, key: String) { kv.encode(key, value) }

    companion object {
        fun of(id: Any): KvStore = KvStore(MMKV.mmkvWithID(id.toString()))
    }
}
