/*
 * Base adapter that builds each row's ViewBinding by reflection and passes binding to subclasses.
 * onCreateViewHolder resolves the VB class through BindingReflection and calls its static inflate.
 * Both onBindViewHolder overloads skip null items. The plain overload calls converted, and the
 * payload overload calls convert, which by default ignores payloads and delegates to converted.
 */
package com.draratec.torralin.common.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.Keep
import com.draratec.torralin.common.base.BindingReflection
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter
import list.adapter.BindingViewHolder

@Keep
abstract class BaseQuickBindingAdapter<T : Any, VB : ViewBinding>(items: List<T> = emptyList()) :
    BaseQuickAdapter<T, BindingViewHolder<VB>>(items) {
    /**
     * The constructor list seeds both the superclass and this overridable property.
     */
    open override var items: List<T> = items

    /**
     * Override this to apply partial updates from payloads; the default rebinds the whole item.
     */
    open fun convert(holder: BindingViewHolder<VB>, item: T, payloads: List<Any>) = converted(holder, item)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        // 通过反射调用 VB 的静态 inflate 方法创建 ViewBinding
        val clazz = BindingReflection.bindingClass(javaClass)
        val viewBinding = clazz
            .getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            .invoke(
                null,
                LayoutInflater.from(context), parent, false
            ) as VB
        return BindingViewHolder(vb = viewBinding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int, item: T?) {
        item?.let { converted(holder, it) }
    }
    open override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int, item: T?, payloads: List<Any>) {
        item?.let { convert(holder, it, payloads) }
    }

    abstract fun converted(holder: BindingViewHolder<VB>, item: T)
}
