package ui.throttle

import adapter.SelectableListAdapter

fun SelectableListAdapter<Any, *>.setThrottledChildClickListener(
    viewId: Int,
    listener: SelectableListAdapter.OnItemChildClickListener<Any>,
) {
    // Clicks on viewId within 500 ms of the last accepted click are dropped.
    addOnItemChildClickListener(viewId, ThrottledChildClickListener(500L, listener))
}
