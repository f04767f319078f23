/*
 * Forwards list-diff events to a RecyclerView adapter as notifications. With notifyAllOnFullChange
 * set, an insert or change spanning the whole current item count, or a removal that leaves zero
 * items, becomes one notifyDataSetChanged; otherwise ranges are passed through, and moves always
 * are.
 */
package list.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ListUpdateCallback

class AdapterUpdateCallback(
    val adapter: RecyclerView.Adapter<*>,
    val notifyAllOnFullChange: Boolean
) : ListUpdateCallback {

    /**
     * itemCount is read when the event arrives, e.g. onInserted(0, 5) with itemCount 5 means every
     * item is new, so the whole set is refreshed.
     */
    override fun onInserted(position: Int, count: Int) =
        if (notifyAllOnFullChange && count == adapter.itemCount) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeInserted(position, count)
        }

    override fun onRemoved(position: Int, count: Int) =
        if (notifyAllOnFullChange && adapter.itemCount == 0) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeRemoved(position, count)
        }

    override fun onChanged(position: Int, count: Int, payload: Any?) =
        if (notifyAllOnFullChange && count == adapter.itemCount) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemRangeChanged(position, count, payload)
        }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }
}
