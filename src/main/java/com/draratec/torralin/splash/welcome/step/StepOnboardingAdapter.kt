/*
 * Binds each option string into a row and marks that row selected when its adapter position equals
 * selectedPosition, where -1 marks no row.
 */
package com.draratec.torralin.splash.welcome.step

import list.adapter.BindingViewHolder
import com.draratec.torralin.common.binder.BaseQuickBindingAdapter
import com.draratec.torralin.home.databinding.FragmentStepOnboardingItemBinding

class StepOnboardingAdapter(val optionItems: List<Pair<String, Int>>): BaseQuickBindingAdapter<String, FragmentStepOnboardingItemBinding>() {
    /**
     * Changing this does not redraw anything by itself. Rows show the new state only once they are
     * bound again.
     */
    var selectedPosition: Int = -1

    override fun converted(holder: BindingViewHolder<FragmentStepOnboardingItemBinding>, item: String) = with(holder) {
        binding.widgetsSet.text = item
        binding.clItem.isSelected = (selectedPosition == bindingAdapterPosition)
    }
}
