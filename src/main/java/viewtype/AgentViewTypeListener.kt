package viewtype

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.draratec.torralin.home.ask.agent.list.AgentListItem

/**
 * The agent list's row kinds: 1 header, 2 chat row, 3 create-group banner, 4 create-group tip.
 */
class AgentViewTypeListener : BaseMultiItemAdapter.OnItemViewTypeListener<AgentListItem> {
    override fun onItemViewType(position: Int, list: List<AgentListItem>): Int = when (val item = list[position]) {
        is AgentListItem.Header -> 1
        is AgentListItem.ChatItem -> 2
        is AgentListItem.CreateGroupTip -> if (item.bannerOrTip) 3 else 4
    }
}
