package com.draratec.torralin.common.base.binding

import android.view.LayoutInflater
import android.view.View


import com.draratec.torralin.common.base.BaseActivity

import androidx.viewbinding.ViewBinding
import com.draratec.torralin.common.base.BindingReflection

abstract class BaseBindingActivity<BINDING : ViewBinding> : BaseActivity() {

    lateinit var binding: BINDING

    final override fun createContentView(): View {
        // The binding type argument must declare a static inflate(LayoutInflater); root is read
        // only after binding is set.
        binding = BindingReflection.bindingClass(javaClass).getMethod("inflate", LayoutInflater::class.java).invoke(
            null,
            LayoutInflater.from(this)
        ) as BINDING
        return binding.root
    }
}
