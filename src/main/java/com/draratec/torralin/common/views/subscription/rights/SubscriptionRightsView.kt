/*
 * Hosts a ViewPager2 of subscription benefit pages above a row of four page indicators. Init first
 * sets up the pager's look: a composite transformer, a 16dp page margin, and padding on the inner
 * RecyclerView so that neighbouring pages show at the edges. It then links page selection to the
 * indicators. Only outside the layout editor does it attach the adapter, which needs the host
 * FragmentActivity, and open on the second page.
 */
package com.draratec.torralin.common.views.subscription.rights

import com.blankj.utilcode.util.ActivityUtils
import androidx.fragment.app.FragmentActivity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import callbacks.RightsPageTransformer
import callbacks.RightsPagerAdapter
import com.draratec.torralin.common.databinding.ViewSubscriptionRightsBinding
import com.draratec.torralin.common.kts.dpToPx
import kotlin.math.abs

class SubscriptionRightsView(
    context: Context, attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {

    private val binding = ViewSubscriptionRightsBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Looked up on every access. It throws when the context yields no activity or one that is not
     * a FragmentActivity.
     */
    private val activity get() = requireNotNull(ActivityUtils.getActivityByContext(context) as FragmentActivity?)

    /**
     * Created on first use in init and bound to the activity's fragment manager and lifecycle. It
     * is given the pager it feeds.
     */
    private val vpAdapter by lazy {
        RightsPagerAdapter(activity.supportFragmentManager, activity.lifecycle).apply {
           viewPager = binding.vpRight
        }
    }

    init {
        orientation = VERTICAL
        val transformer = CompositePageTransformer()
        transformer.addTransformer(RightsPageTransformer())
        binding.vpRight.setPageTransformer(transformer)
        // 2边的滑动宽度
        val paddingStart = dpToPx(41F)
        val paddingEnd = dpToPx(41F)
        // 页间距
        val pageMarginPx = dpToPx(16F).coerceAtLeast(0)
        transformer.addTransformer(MarginPageTransformer(pageMarginPx))

        // ViewPager2's first child is its internal RecyclerView. Padding it, with clipToPadding
        // turned off below, lets side pages show inside the padding; for example, 41dp + 16dp
        // gives 57dp at each end.
        val recyclerView = binding.vpRight.getChildAt(0) as RecyclerView
        // Padding goes only on the paging axis. The other axis copies the ViewPager2's own
        // padding.
        if (binding.vpRight.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            recyclerView.setPadding(
                binding.vpRight.paddingStart,
                (paddingStart + abs(pageMarginPx)).toInt(),
                binding.vpRight.paddingEnd,
                (paddingEnd + abs(pageMarginPx)).toInt()
            )
        } else {
            recyclerView.setPadding(
                (paddingStart + abs(pageMarginPx)).toInt(),
                binding.vpRight.paddingTop,
                (paddingEnd + abs(pageMarginPx)).toInt(),
                binding.vpRight.paddingBottom
            )
        }

        recyclerView.clipToPadding = false
        binding.vpRight.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // For pages 0 to 3, exactly one indicator is selected. Any other position leaves
                // the indicators as they were.
                when (position) {
                    0 -> {
                        binding.ivIndicatorPage1.isSelected = true
                        binding.ivIndicatorPage2.isSelected = false
                        binding.ivIndicatorPage3.isSelected = false
                        binding.ivIndicatorPage4.isSelected = false
                    }

                    1 -> {
                        binding.ivIndicatorPage1.isSelected = false
                        binding.ivIndicatorPage2.isSelected = true
                        binding.ivIndicatorPage3.isSelected = false
                        binding.ivIndicatorPage4.isSelected = false
                    }

                    2 -> {
                        binding.ivIndicatorPage1.isSelected = false
                        binding.ivIndicatorPage2.isSelected = false
                        binding.ivIndicatorPage3.isSelected = true
                        binding.ivIndicatorPage4.isSelected = false
                    }

                    3 -> {
                        binding.ivIndicatorPage1.isSelected = false
                        binding.ivIndicatorPage2.isSelected = false
                        binding.ivIndicatorPage3.isSelected = false
                        binding.ivIndicatorPage4.isSelected = true
                    }
                }
            }
        })
        if (!isInEditMode) {
            // Keeps up to three pages on each side of the current one built, so neighbours that
            // peek through the padding are already laid out.
            binding.vpRight.offscreenPageLimit = 3
            binding.vpRight.adapter = vpAdapter
            // Opens on the second card with no animation. Because the page callback is registered
            // first, it can mark that card's indicator.
            binding.vpRight.setCurrentItem(1, false)
        }
    }
}
