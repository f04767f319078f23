package com.draratec.torralin.common.base.binding

import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.i_2

import com.draratec.torralin.common.base.BaseActivity

import S1.a_2

abstract class BaseBindingActivity<BINDING : a_2> : BaseActivity() {

    lateinit var binding: BINDING

    final override fun createContentView(): View {
        // The class from i_2.d(this) must declare a static inflate(LayoutInflater); root is read
        // only after binding is set.
        binding = i_2.d(this).getMethod("inflate", LayoutInflater::class.java).invoke(
            null,
            LayoutInflater.from(this)
        ) as BINDING
        return binding.root
    }
}
