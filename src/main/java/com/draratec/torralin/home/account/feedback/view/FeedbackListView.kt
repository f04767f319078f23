/*
 * Hosts a pull-to-refresh list of Feedback items with load-more on scroll. Pulling down calls
 * onRefresh. Each scroll event that reaches the bottom, while no refresh runs and canLoadMore is
 * true, shows the loading view, moves the list to the last item and calls onLoadMore. Callers set
 * both callbacks and canLoadMore, because the view only reads them.
 */
package com.draratec.torralin.home.account.feedback.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draratec.torralin.common.kts.dpToPx
import com.draratec.torralin.common.network.model.Feedback
import list.adapter.MultiTypeListAdapter
import com.draratec.torralin.home.account.feedback.list.FeedbackItemCallback
import com.draratec.torralin.home.account.feedback.list.FeedbackItemDelegate
import com.draratec.torralin.home.databinding.ViewFeedbackListBinding

@Suppress("unused")
class FeedbackListView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    var onRefresh: (()-> Unit)? = null
    var onLoadMore: (()-> Unit)? = null

    val binding = ViewFeedbackListBinding.inflate(LayoutInflater.from(context), this)

    val adapter = MultiTypeListAdapter<Feedback>(FeedbackItemCallback())
    /**
     * Only the scroll listener reads this flag, so the caller must set it to false to stop
     * bottom-of-list loads.
     */
    var canLoadMore: Boolean = true

    init {
        binding.refreshLayout.setOnRefreshListener {
            onRefresh?.invoke()
        }
        adapter.register(Feedback::class.java, FeedbackItemDelegate())

        // initView
        binding.recyclerView.apply {
            adapter = this@FeedbackListView.adapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // Scrolled to the bottom of the list
                if (binding.recyclerView.computeVerticalScrollExtent() + binding.recyclerView.computeVerticalScrollOffset() >= binding.recyclerView.computeVerticalScrollRange()) {
                    // The check above passes once the visible extent plus the offset covers the
                    // range (e.g. 1000 + 2000 >= 3000). It can pass on every scroll event at the
                    // bottom, so only these two guards hold back repeat calls.
                    if (!binding.refreshLayout.isRefreshing && canLoadMore) {
                        binding.lavLoading.show()
                        val lastIndex = adapter.itemCount - 1
                        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
                        val itemView = lm.findViewByPosition(lastIndex)
                        var extraMove = 0
                        // findViewByPosition gives null when the last item isn't laid out. Then
                        // extraMove stays 0 and the item's top lines up with the list top.
                        if (itemView != null && itemView.height > lm.height) {
                            val overflow = itemView.height - lm.height
                            // For an item taller than the list, the offset raises it by its
                            // overflow plus 80dp. For example, a 1200px item in a 1000px list with
                            // 80dp as 240px gives -(240 + 200) = -440.
                            extraMove = -(context.dpToPx(80) + overflow)
                        }
                        lm.scrollToPositionWithOffset(lastIndex, extraMove)
                        onLoadMore?.invoke()
                    }
                }
            }
        })
    }
}
