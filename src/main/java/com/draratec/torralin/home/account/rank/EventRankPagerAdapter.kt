package com.draratec.torralin.home.account.rank

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.draratec.torralin.home.account.rank.page.EventRankPageFragment

/**
 * One page per event week; the activity clamps the current week to these four pages.
 */
class EventRankPagerAdapter(activity: EventRankActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment =
        EventRankPageFragment().apply { arguments = bundleOf("position" to position) }
}
