package com.draratec.torralin.flashcards

import android.view.View
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/** The load-more footer's failed row: a click retries (the "load more" row asks for the next page through AgentListClickListener). */
class FlashcardsRetryListener(private val adapter: TrailingLoadStateAdapter<*>, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.invokeFailRetry()
    }
}
