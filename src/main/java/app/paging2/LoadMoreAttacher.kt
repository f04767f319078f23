/*
 * Appends a load-more footer to a content adapter: builds a LoadMoreAdapter, registers the
 * caller's OnTrailingListener on it, bundles both into a ConcatAdapterBundle and installs its
 * concatAdapter on the RecyclerView.
 */
package app.paging2

import androidx.recyclerview.widget.RecyclerView
import app.concat.ConcatAdapterBundle
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.draratec.torralin.common.binder.BaseQuickDiffBindingAdapter

object LoadMoreAttacher {
    fun attachLoadMoreAdapter(
        recyclerView: RecyclerView,
        contentAdapter: BaseQuickDiffBindingAdapter<*, *>,
        holder: TrailingLoadStateAdapter.OnTrailingListener,
    ): ConcatAdapterBundle {
        val loadMoreAdapter = LoadMoreAdapter(false).apply {
            setOnLoadMoreListener(holder)
        }

        return ConcatAdapterBundle(
            contentAdapter,
            loadMoreAdapter
        ).also {
            // This replaces any adapter the RecyclerView already had.
            recyclerView.adapter = it.concatAdapter
        }
    }
}
