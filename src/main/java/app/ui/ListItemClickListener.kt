/*
 * One listener class serves three lists, and its construction-time kind decides both the type the
 * target is cast to and the action. Kind 0 scrolls a tab view to the tapped tab's type. Kind 1
 * scrolls a list so the tapped row sits two rows below the top. Any other kind records a delete
 * click and asks for confirmation before opening the group handler.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.EventTracker
import com.draratec.torralin.common.views.dialog.ConfirmDialog
import com.draratec.torralin.home.ask.agent.list.AgentListItem
import com.draratec.torralin.home.ask.agent.list.AgentListFragment
import com.draratec.torralin.home.ask.agent.list.GroupOpenHandler
import com.draratec.torralin.home.orc.view.OcrTabView
import com.draratec.torralin.strings.R
import java.util.LinkedHashMap

class ListItemClickListener<T : Any>(val target: Any, val kind: Int) : BaseQuickAdapter.OnItemChildClickListener<T> {
    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                // A null item is ignored and nothing scrolls.
                val item = adapter.getItem(position) as OcrTabItem?
                if (item != null) {
                    (target as OcrTabView).scrollToTabType(item.type)
                }
            }
            1 -> {
                // Example: tapping position 5 scrolls to 3; positions 0 and 1 give -2 and -1,
                // which are clamped to 0.
                val offsetPosition = position - 2
                (target as LinearLayoutManager).scrollToPositionWithOffset(if (offsetPosition < 0) 0 else offsetPosition, 0)
            }
            else -> {
                val item = adapter.getItem(position) as AgentListItem.ChatItem
                val map = LinkedHashMap<String, Any>()
                // The event is sent before the dialog appears, so it is counted even when the user
                // cancels.
                map["class"] = AnalyticsReporter.ClickType.DELETE.value
                AnalyticsReporter.onEvent("study_group_click", map)
                (target as AgentListFragment).run {
                    // GroupOpenHandler runs only on confirm, with this fragment and the tapped
                    // item.
                    ConfirmDialog.Builder.show(
                        requireActivity(),
                        content = getString(R.string.group_leave_confirm),
                        confirmText = getString(R.string.common_yes),
                        cancelText = getString(R.string.common_no),
                        onConfirm = { GroupOpenHandler(this, item)(it) }
                    )
                }
            }
        }
    }
}
