package com.draratec.torralin.splash.welcome.step

import com.draratec.torralin.common.ad.AdItemsProvider
import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.FragmentStepOnboardingBinding

class StepOnboardingFragment : BaseBindingFragment<FragmentStepOnboardingBinding>() {

    private val items by lazy(AdItemsProvider(2))

    private val adapter: StepOnboardingAdapter by lazy(StepAdapterProvider(this))

    override fun initData() {
        adapter.submitList(items.map { it.second })
    }

    override fun initListener() {
        adapter.addOnItemChildClickListener(R.id.cl_item, StepItemClickListener(this))
    }

    override fun initView() {
        binding.rvItems.itemAnimator = null
        binding.rvItems.adapter = adapter
    }
}
