package com.draratec.torralin.flashcards

import android.view.View
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/** The load-more footer's clicks: kind 1 (the "load more" row) asks for the next page, any other kind (the failed row) retries. */
class FlashcardsRetryListener(private val adapter: TrailingLoadStateAdapter<*>, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) adapter.invokeLoadMore() else adapter.invokeFailRetry()
    }
}
