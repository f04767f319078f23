package com.draratec.torralin.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import navigation.TabItem
import com.draratec.torralin.home.account.AccountFragment
import com.draratec.torralin.home.ask.AskContainerFragment
import com.draratec.torralin.home.hub.HubFragment
import com.draratec.torralin.home.challenge.ChallengeFragment
import com.draratec.torralin.home.challenge.isChallengeTab
import com.draratec.torralin.home.orc.OcrFragment
import com.draratec.torralin.reward.EarnRewardFragment

class HomePagerAdapter(
    activity: HomeActivity
) : FragmentStateAdapter(activity) {

    /**
     * The list comes from HomeLazyFactory case 0, and the cast to List<TabItem> is unchecked.
     */
    val tabs: List<TabItem> by lazy { HomeLazyFactory(0).invoke() as List<TabItem> }

    /**
     * The ids of the tabs created so far. Item ids are tab ids rather than positions, and
     * containsItem answers from the tab list, so a restored page that was never created stays.
     */
    private val createdTabIds = ArrayList<Long>()

    override fun getItemCount(): Int = tabs.size

    override fun getItemId(position: Int): Long = tabs[position].id

    override fun containsItem(itemId: Long): Boolean {
        return tabs.any { it.id == itemId }
    }

    override fun createFragment(position: Int): Fragment {
        val item = tabs[position]
        // A recreated fragment adds its id again.
        createdTabIds += item.id
        // An id missing here throws IllegalStateException.
        return when (item.id) {
            4097L -> OcrFragment()
            4098L -> AskContainerFragment()
            4100L -> if (isChallengeTab()) ChallengeFragment() else HubFragment()
            4102L -> EarnRewardFragment()
            4101L -> AccountFragment()
            else -> error("Index: $position is not support, Please add first!")
        }
    }
}
