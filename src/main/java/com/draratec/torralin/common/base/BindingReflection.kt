package com.draratec.torralin.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModel

import java.lang.reflect.ParameterizedType

import kotlin.reflect.KClass

import androidx.viewbinding.ViewBinding

// Utility for reflection-based binding and ViewModel class retrieval
fun inflateBinding(c: Class<*>, inflater: LayoutInflater, layout : FrameLayout?= null): ViewBinding? {
    // Only direct type arguments of c's superclass are checked, and only their directly declared
    // interfaces; the first ViewBinding match wins.
    val superClass = c.genericSuperclass
    if (superClass is ParameterizedType) {
        superClass.actualTypeArguments.forEach { for (genericInterface in (it as Class<*>).genericInterfaces) {
            if (genericInterface ==  ViewBinding::class.java) {
                val method = it.getDeclaredMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, java.lang.Boolean.TYPE
                )
                method.isAccessible = true
                // The call is static, so the receiver is null; the result is null if it is not an
                // ViewBinding.
                return method.invoke(null, inflater, layout, false) as? ViewBinding
            }
        } }
    }
    // Null when the superclass isn't parameterized or no argument implements ViewBinding.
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
                if (clazz == ViewModel::class.java) {
                    hasVm = true
                    break
                }
            }
            if (hasVm) return it.kotlin
        }
    }
    return null
}

/** What the base screens call: the binding and view model types of a class's type arguments. */
object BindingReflection {
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflateWithGeneric(c: Class<*>, inflater: LayoutInflater, parent: FrameLayout?): VB? =
        inflateBinding(c, inflater, parent) as VB?

    @Suppress("UNCHECKED_CAST")
    fun <VM : Any> getViewModelClass(c: Class<*>): KClass<VM>? =
        com.draratec.torralin.common.base.getViewModelClass(c) as KClass<VM>?

    /** The ViewBinding type argument of c or of the nearest generic superclass that has one. */
    fun bindingClass(c: Class<*>): Class<*> {
        var cls: Class<*>? = c
        while (cls != null) {
            (cls.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
                if (it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)) return it
            }
            cls = cls.superclass
        }
        throw IllegalStateException(c.simpleName + " has no ViewBinding type argument")
    }
}
