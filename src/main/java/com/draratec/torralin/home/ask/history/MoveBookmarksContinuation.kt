/*
 * Finishes a bookmark action on the selected history items: type 2 passes them to
 * deleteAllHistory, other types log an add-bookmark event and pass them to deleteHistoryByType.
 * Either way the returned ids are removed from the list on the main thread and selection mode
 * ends.
 */
package com.draratec.torralin.home.ask.history

import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.databinding.FragmentHistoryBookmarkBinding
import com.draratec.torralin.strings.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.StringResolver

internal suspend fun HistoryItemFragment.moveOrAddBookmarks() {
    // Throws ClassCastException if the fragment's binding is another layout.
    val binding = binding as FragmentHistoryBookmarkBinding
    // No selection gives an empty list rather than null.
    val items = binding.historyView.getSelectItems()?.data.orEmpty()
    val conversations: List<Long> = if (viewModel.historyType == 2) {
        viewModel.deleteAllHistory(items)
    } else {
        val isConversation = viewModel.historyType == 0
        // Type 0 is logged as class "1"; any other non-2 type, such as 1, as class "2".
        AnalyticsReporter.logEvent(
            "history_add_bookmark", linkedMapOf(
                "class"
                        to (if (isConversation) "1" else "2")
            )
        )
        viewModel.deleteHistoryByType(items)
    }
    // Views and LiveData are only touched here, after the view model call has returned its ids.
    withContext(Dispatchers.Main) {
        binding.historyView.deleteHistoryItems(
            conversations
        )
        binding.historyView.evaluateJsWhenReady(
            "window.histories.manualRefresh();",
            null
        )
        loadingDialog.dismiss()
        refreshSelection()
        // Type 2 shows no toast.
        if (viewModel.historyType != 2) {
            showToast(StringResolver.getString(R.string.history_added_bookmarks, null), 0)
        }
        viewModel.selectMode.value = false
        historyViewModel.refreshEvent.value = 0
    }
}
