/*
 * Inflates the fragment's content through its ViewBinding type argument, found by
 * BindingReflection.bindingClass, and stores it in binding, which stays unset until
 * createContentView runs.
 */
package com.draratec.torralin.common.base.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout


import com.draratec.torralin.common.base.BaseLazyFragment

import androidx.viewbinding.ViewBinding
import com.draratec.torralin.common.base.BindingReflection

abstract class BaseBindingFragment<BINDING : ViewBinding> : BaseLazyFragment() {
    lateinit var binding: BINDING

    final override fun createContentView(inflater: LayoutInflater, parent: FrameLayout): View {
        // The static inflate gets a null receiver, a null parent and attach false; the binding
        // type must declare inflate(LayoutInflater, ViewGroup, boolean), or getMethod throws.
        binding = BindingReflection.bindingClass(javaClass).getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            java.lang.Boolean.TYPE
        ).invoke(null, LayoutInflater.from(requireActivity()), null, java.lang.Boolean.FALSE) as BINDING

        return binding.root
    }
}
