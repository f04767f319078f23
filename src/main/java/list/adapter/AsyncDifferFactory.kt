package list.adapter

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil

/** Builds the adapter's differ: diffs on the adapter's two-thread pool, tells the adapter, and keeps its list listener. */
class AsyncDifferFactory<T : Any>(
    private val adapter: MultiTypeListAdapter<T>,
    private val diffCallback: DiffUtil.ItemCallback<T>
) : () -> AsyncListDiffer<T> {
    override fun invoke(): AsyncListDiffer<T> {
        val config = AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(MultiTypeListAdapter.executor)
            .build()
        return AsyncListDiffer(AdapterListUpdateCallback(adapter), config).also {
            it.addListListener(adapter.currentListListener)
        }
    }
}
