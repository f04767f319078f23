package ui.throttle

import com.chad.library.adapter4.BaseQuickAdapter as SelectableListAdapter

fun <T : Any> SelectableListAdapter<T, *>.setThrottledChildClickListener(
    viewId: Int,
    listener: SelectableListAdapter.OnItemChildClickListener<T>,
) {
    // Clicks on viewId within 500 ms of the last accepted click are dropped.
    addOnItemChildClickListener(viewId, ThrottledChildClickListener(500L, listener))
}
