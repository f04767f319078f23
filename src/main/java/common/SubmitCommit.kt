package common

import list.adapter.MultiTypeListAdapter

/** After the list was cleared (null submitted), submits the new list with its commit callback. */
class SubmitCommit<T : Any>(
    private val adapter: MultiTypeListAdapter<T>,
    private val list: List<T>,
    private val committed: () -> Unit
) : Runnable {
    override fun run() {
        adapter.pendingItems.addAll(list)
        adapter.submitInner(committed)
    }
}
