/*
 * Keeps a multi-type RecyclerView adapter's items in a lazily built differ instead of its own
 * list. The submitList extension is the entry point: it either stages items in pendingItems and
 * submits a copy through submitInner, or submits null along with a SubmitCommit carrying the list
 * and callback.
 */
package list.adapter

import android.util.Log
import androidx.recyclerview.widget.DiffUtil
import com.drakeet.multitype.MultiTypeAdapter
import common.SubmitCommit
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class MultiTypeListAdapter<T: Any>(
    diffCallback: DiffUtil.ItemCallback<T>
) : MultiTypeAdapter() {
    val diffEnabled get() = true
    val pendingItems = mutableListOf<T>()
    val submitCount = AtomicInteger(0)

    val currentListListener = CurrentListListener(this)

    /**
     * Built on first access, so the factory runs only when items are first read or submitted.
     */
    val differ = lazy(AsyncDifferFactory(this, diffCallback))

    // The differ owns the list: it changes through submitList, so a set here is ignored.
    override var items: List<Any>
        get() = differ.value.currentList
        set(@Suppress("UNUSED_PARAMETER") value) {}

    val currentList2: List<T>
        get() = differ.value.currentList
    val currentList: List<T>
        get() = differ.value.currentList

    /**
     * Counts the differ's published list, so it changes only when the differ commits.
     */
    override fun getItemCount(): Int {
        return differ.value.currentList.size
    }

    fun submitInner(committed: () -> Unit) {
        // submitCount only grows; it numbers each submission in the log.
        Log.d("MultiTypeListAdapter", "submitInner: submitting count=${submitCount.incrementAndGet()}")

        // A copy is submitted so that the next submitList clearing pendingItems cannot alter the
        // list the differ still holds.
        differ.value.submitList(pendingItems.toMutableList(), SubmitCallback(committed, this))
    }

    companion object {
        /**
         * At most two threads; extra tasks wait in an unbounded queue, and idle threads, core ones
         * included, exit after one minute.
         */
        val executor = ThreadPoolExecutor(
            2,
            2,
            1,
            TimeUnit.MINUTES,
            LinkedBlockingQueue()
        ).apply { allowCoreThreadTimeOut(true) }

        fun <T : Any> MultiTypeListAdapter<T>.submitList(
            list: List<T>,
            useDiff: Boolean = false,
            committed: () -> Unit = {}
        ) {
            val pendingItems = pendingItems
            // With useDiff the list is not staged here: pendingItems is emptied and the list
            // travels only inside the SubmitCommit.
            if (useDiff) {
                pendingItems.clear()
                differ.value.submitList(null, SubmitCommit(this, list, committed))
            } else {
                pendingItems.clear()
                pendingItems.addAll(list)
                submitInner(committed)
            }
        }
    }
}
