/*
 * Routes item-child clicks from a quick adapter to one of two owners, chosen by the callback code.
 * Code 0 forwards game-progress entities to a GameProcessView handler; any other code forwards the
 * chat item to an AgentListFragment. The owner and the item are cast without checks, so a
 * mismatched owner or item throws ClassCastException.
 */
package app.briravio

import android.view.View
import com.draratec.torralin.common.binder.AdapterTypeItem
import com.draratec.torralin.common.views.game.GameProcessView
import com.draratec.torralin.home.ask.agent.list.AgentListItem as AgentData
import com.draratec.torralin.home.ask.agent.list.AgentListFragment
import com.chad.library.adapter4.BaseQuickAdapter

class ItemClickListener<T : Any>(
    private val owner: Any,
    private val callback: Int,
) : BaseQuickAdapter.OnItemChildClickListener<T> {
    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, itemView: View, position: Int) {
        when (callback) {
            0 -> {
                // The nullable cast lets a null item through; a null item or any entity that is
                // not a GameProgressItem is ignored.
                val item = adapter.getItem(position) as AdapterTypeItem<*>?
                val itemEntity = item?.entity
                if (itemEntity is GameProgressItem) {
                    (owner as GameProcessView).onUnitStepClick?.invoke(itemEntity)
                }
            }
            else -> {
                // This cast does not accept null, so a missing item at this position throws.
                val item = adapter.getItem(position) as AgentData.ChatItem
                (owner as AgentListFragment).onItemClick(item)
            }
        }
    }
}
