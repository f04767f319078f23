package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draratec.torralin.home.ask.agent.list.AgentListFragment

/** Pull to refresh of the agent list: reloads the list; the new items replace it when they arrive. */
class AgentListRefreshListener(private val fragment: AgentListFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewModel.queryAgentList()
        fragment.binding.srlRefresh.isRefreshing = false
    }
}
