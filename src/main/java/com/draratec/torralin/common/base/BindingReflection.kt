package com.draratec.torralin.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Q_2

import java.lang.reflect.ParameterizedType

import kotlin.reflect.KClass

import S1.a_2

// Utility for reflection-based binding and ViewModel class retrieval
fun inflateBinding(c: Class<*>, inflater: LayoutInflater, layout : FrameLayout?= null): a_2? {
    // Only direct type arguments of c's superclass are checked, and only their directly declared
    // interfaces; the first a_2 match wins.
    val superClass = c.genericSuperclass
    if (superClass is ParameterizedType) {
        superClass.actualTypeArguments.forEach { for (genericInterface in (it as Class<*>).genericInterfaces) {
            if (genericInterface ==  a_2::class.java) {
                val method = it.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE
                )
                method.isAccessible = true
                // The call is static, so the receiver is null; the result is null if it is not an
                // a_2.
                return method.invoke(null, inflater, layout, false) as? a_2
            }
        } }
    }
    // Null when the superclass isn't parameterized or no argument implements a_2.
    return null
}

fun getViewModelClass(c: Class<*>): KClass<*>? {
    val result = c.genericSuperclass
    if (result is ParameterizedType) {
        result.actualTypeArguments.forEach {
            var clazz = it as Class<*>
            var hasVm = false
            // Walk up to six superclass levels looking for the base class
            for (i in 0..5) {
                clazz = clazz.superclass ?: break
                if (clazz == Q_2::class.java) {
                    hasVm = true
                    break
                }
            }
            if (hasVm) return it.kotlin
        }
    }
    return null
}
