package com.draratec.torralin.splash.welcome.step

import android.os.Bundle
import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/** A tap on an onboarding option: it becomes the highlighted row, and the step may continue. */
class StepItemClickListener(private val fragment: StepOnboardingFragment) : BaseQuickAdapter.OnItemChildClickListener<String> {
    override fun onItemClick(adapter: BaseQuickAdapter<String, *>, view: View, position: Int) {
        val options = adapter as StepOnboardingAdapter
        options.selectedPosition = position
        options.notifyDataSetChanged()
        fragment.parentFragmentManager.setFragmentResult("key_enable_continue", Bundle().apply {
            putBoolean("key_enable_continue", true)
            putBoolean("key_on_board", true)
        })
    }
}
