/*
 * Lists six install-step tag strings in a RecyclerView. The tags are resolved once, paired with
 * their positions, and handed to a StepOnboardingAdapter, while submitList receives only the text.
 * Taps on each row's cl_item child go to an ItemClickListener built with this fragment and 1.
 */
package com.draratec.torralin.splash.welcome.step

import com.draratec.torralin.common.base.binding.BaseBindingFragment
import com.draratec.torralin.home.R
import com.draratec.torralin.home.databinding.FragmentStepOnboardingBinding
import ui.listeners.ItemClickListener
import com.draratec.torralin.strings.R as StringsR

class StepOnboardingFragment : BaseBindingFragment<FragmentStepOnboardingBinding>() {

    // The install step tags, each with its index: type1 is 0 up to type6 at 5.
    private val items by lazy {
        // getString needs the fragment attached to a context, so the first read of items must come
        // after attach; lazy delays resolution until then.
        listOf(
            StringsR.string.install_step_tag_type1, StringsR.string.install_step_tag_type2, StringsR.string.install_step_tag_type3,
            StringsR.string.install_step_tag_type4, StringsR.string.install_step_tag_type5, StringsR.string.install_step_tag_type6
        ).mapIndexed { index, tag -> Pair(getString(tag), index) }
    }

    internal val adapter: StepOnboardingAdapter by lazy { StepOnboardingAdapter(items) }

    override fun initData() {
        // Only the strings are submitted; the index half of each pair stays in the list the
        // adapter was constructed with.
        adapter.submitList(items.map { it.first })
    }

    override fun initListener() {
        adapter.addOnItemChildClickListener(R.id.cl_item, ItemClickListener(this, 1))
    }

    override fun initView() {
        // With no item animator, list changes redraw without animation.
        binding.rvItems.itemAnimator = null
        binding.rvItems.adapter = adapter
    }

    /** The tags' list, for a new adapter of these options. */
    internal val optionItemsLazy: Lazy<List<Pair<String, Int>>> get() = lazyOf(items)
}
