package app.core

import com.draratec.torralin.common.config.ConfigOwner
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlin.reflect.KProperty

/**
 * MMKV-backed property holding an object as JSON, under the property name in the owner's store.
 * Null removes the value.
 */
class ObjectDelegate<T>(private val type: Class<in T>) {

    operator fun getValue(thisRef: ConfigOwner, property: KProperty<*>): T? {
        val json = MMKV.mmkvWithID(thisRef.id).decodeString(property.name, null) ?: return null
        return runCatching { Gson().fromJson<T>(json, valueType(thisRef, property)) }.getOrNull()
    }

    operator fun setValue(thisRef: ConfigOwner, property: KProperty<*>, value: T?) {
        val kv = MMKV.mmkvWithID(thisRef.id)
        if (value == null) kv.removeValueForKey(property.name) else kv.encode(property.name, Gson().toJson(value))
    }

    /** The property's declared type, with its type arguments (its getter's), else the class given. */
    private fun valueType(thisRef: Any, property: KProperty<*>): Type {
        val getter = "get" + property.name.replaceFirstChar { it.uppercase() }
        return thisRef.javaClass.declaredMethods.firstOrNull { it.name == getter && it.parameterCount == 0 }?.genericReturnType ?: type
    }
}
