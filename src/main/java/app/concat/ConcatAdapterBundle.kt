package app.concat

import androidx.recyclerview.widget.ConcatAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/** A list's content adapter followed by its load-more footer, joined in one ConcatAdapter by BRVAH's QuickAdapterHelper. */
class ConcatAdapterBundle(contentAdapter: BaseQuickAdapter<*, *>, val loadStateAdapter: TrailingLoadStateAdapter<*>?) {
    val helper: QuickAdapterHelper = QuickAdapterHelper.Builder(contentAdapter)
        .apply { loadStateAdapter?.let { setTrailingLoadStateAdapter(it) } }.build()
    val concatAdapter: ConcatAdapter get() = helper.adapter
}
