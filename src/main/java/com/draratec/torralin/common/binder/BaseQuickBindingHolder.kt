/*
 * Holds a view binding and hands its root view to BaseViewHolder.
 */
package com.draratec.torralin.common.binder

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BaseQuickBindingHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
