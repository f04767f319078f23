/*
 * Draws the trailing load-more footer of a paged list. LoadMoreViewHolder inflates the library
 * layout and looks up its four state views once; onCreateViewHolder wires click listeners on the
 * fail and complete views, and each onBindViewHolder only toggles visibility so that exactly one
 * view shows per state, or none for LoadState.None.
 */
package app.paging2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.chad.library.adapter4.R
import com.draratec.torralin.flashcards.FlashcardsRetryListener
import com.draratec.torralin.home.ask.agent.list.AgentListClickListener

class LoadMoreAdapter(
    enable: Boolean
): TrailingLoadStateAdapter<RecyclerView.ViewHolder>(enable) {
    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadMoreViewHolder{
        return LoadMoreViewHolder(parent).apply {
            // Listeners are set once per holder here, so rebinding on each state change does not
            // register them again.
            failView.setOnClickListener(FlashcardsRetryListener(this@LoadMoreAdapter, 2))
            completeView.setOnClickListener(AgentListClickListener(this@LoadMoreAdapter, 1))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState){
        holder as LoadMoreViewHolder
        holder.run {
            val noMoreLoad = loadState is LoadState.NotLoading
            // Example: NotLoading(endOfPaginationReached = true) gives noMoreLoad true and this
            // true, so the first branch is skipped and the end view shows.
            val endOfPaginationReached = noMoreLoad && loadState.endOfPaginationReached
            // Branch order matters: the first branch excludes the end-of-pagination case, which is
            // handled further down.
            when {
                noMoreLoad && !endOfPaginationReached -> {
                    completeView.visibility = View.VISIBLE
                    loadingView.visibility = View.GONE
                    failView.visibility = View.GONE
                    endView.visibility = View.GONE
                }

                loadState is LoadState.Loading -> {
                    completeView.visibility = View.GONE
                    loadingView.visibility = View.VISIBLE
                    failView.visibility = View.GONE
                    endView.visibility = View.GONE
                }

                loadState is LoadState.Error -> {
                    completeView.visibility = View.GONE
                    loadingView.visibility = View.GONE
                    failView.visibility = View.VISIBLE
                    endView.visibility = View.GONE
                }

                endOfPaginationReached -> {
                    completeView.visibility = View.GONE
                    loadingView.visibility = View.GONE
                    failView.visibility = View.GONE
                    endView.visibility = View.VISIBLE
                }

                // None hides all four views, leaving an empty footer.
                loadState is LoadState.None -> {
                    completeView.visibility = View.GONE
                    loadingView.visibility = View.GONE
                    failView.visibility = View.GONE
                    endView.visibility = View.GONE
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
    /**
     * Every state maps to the same view type, so one holder is reused across state changes instead
     * of being recreated.
     */
    override fun getStateViewType(loadState: LoadState): Int {
        return R.layout.brvah_trailing_load_more
    }
    class LoadMoreViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.brvah_trailing_load_more, parent, false)
    ) {
        /**
         * requireViewById throws if the layout lacks the id, so a layout mismatch fails when the
         * holder is created.
         */
        val completeView: View = itemView.requireViewById(R.id.load_more_load_complete_view)
        val loadingView: View = itemView.requireViewById(R.id.load_more_loading_view)
        val failView: View = itemView.requireViewById(R.id.load_more_load_fail_view)
        val endView: View = itemView.requireViewById(R.id.load_more_load_end_view)
    }
}
