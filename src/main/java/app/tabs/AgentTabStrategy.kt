package app.tabs

import com.draratec.torralin.home.ask.agent.pager.AgentPagerFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** The agent pager's tabs: each shows its agent's icon and title ([AgentPagerFragment.configureTab]). */
class AgentTabStrategy(private val fragment: AgentPagerFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) = fragment.configureTab(tab, position)
}
