// Stand-in for LRouter's DefaultParamParser (not served): reads one route extra of an activity or fragment as the field's type.
package com.aleyn.router.parser

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aleyn.router.core.getRouterGson

object DefaultParamParser {

    val INSTANCE: DefaultParamParser get() = this

    /** The extra [key] of [target] as [type]; null when absent or not convertible (the field keeps its value). */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T> parseDefault(target: Any, key: String, type: Class<T>?): T? {
        val bundle: Bundle? = when (target) {
            is Activity -> target.intent?.extras
            is Fragment -> target.arguments
            else -> null
        }
        val value = bundle?.get(key) ?: return null
        val boxed = (type as? Class<Any>)?.kotlin?.javaObjectType ?: return null
        if (boxed.isInstance(value)) return value as T
        val text = value.toString()
        val converted: Any? = when (boxed) {
            java.lang.Integer::class.java -> (value as? Number)?.toInt() ?: text.toIntOrNull()
            java.lang.Long::class.java -> (value as? Number)?.toLong() ?: text.toLongOrNull()
            java.lang.Double::class.java -> (value as? Number)?.toDouble() ?: text.toDoubleOrNull()
            java.lang.Float::class.java -> (value as? Number)?.toFloat() ?: text.toFloatOrNull()
            java.lang.Boolean::class.java -> text.toBooleanStrictOrNull()
            java.lang.String::class.java -> text
            else -> if (value is String) runCatching { getRouterGson().fromJson(value, boxed) }.getOrNull() else null
        }
        return converted as T?
    }
}
