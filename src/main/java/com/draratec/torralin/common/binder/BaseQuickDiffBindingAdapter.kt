/*
 * Differ-backed counterpart of the plain binding adapter. Items are compared off the main thread
 * by an AsyncDifferConfig built from the supplied DiffUtil callback. View holders are created by
 * reflectively inflating the VB binding, and each non-null item is handed to bindItem.
 */
package com.draratec.torralin.common.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.draratec.torralin.common.base.BindingReflection
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseDifferAdapter
import list.adapter.BindingViewHolder

/**
 * BaseDifferAdapter和BindingViewHolder 的结合，基于ViewBinding
 *
 * 需要注意的是在Adapter中加载ViewBinding时，请确保Binding类生成，
 * 必须先build一次，让Binding类生成
 *
 * @param diffCallback  增量更新使用的 [DiffUtil.ItemCallback]
 */
@Suppress("UseRequireInsteadOfGet")
abstract class BaseQuickDiffBindingAdapter<T : Any, VB : ViewBinding>(diffCallback: DiffUtil.ItemCallback<T>) :
    BaseDifferAdapter<T, BindingViewHolder<VB>>(
        AsyncDifferConfig.Builder(diffCallback).build()
    ) {
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        // 通过反射调用 VB 的静态 inflate 方法创建 ViewBinding
        val clazz = BindingReflection.bindingClass(javaClass)
        // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) on the resolved binding
        // class and invokes it with a null receiver. It passes attachToParent false so
        // RecyclerView can attach the row itself.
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

    /**
     * Null items are skipped, so bindItem never receives null.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int, item: T?) {
        item?.let { bindItem(holder, it) }
    }
    abstract fun bindItem(holder: BindingViewHolder<VB>, item: T)
}
