/*
 * Deletes the history items selected in the history web view and then takes the screen out of
 * selection mode. The deletion runs in the caller's coroutine context, and the nested refresh
 * action updates the views on the main dispatcher.
 */
package com.draratec.torralin.home.ask.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteSelectedAction(
    private val fragment: HistoryItemFragment,
    private val dialog: DeleteDialog
) {
    suspend operator fun invoke() {
        // A null selection gives an empty list.
        val ids = fragment.binding.historyView.getSelectItems()?.data.orEmpty()
        // Only the ids the view model reports as deleted are removed from the web view.
        val deletedIds = fragment.viewModel.deleteHistoryItems(ids)
        withContext(Dispatchers.Main) {
            DeleteSelectedRefreshAction(fragment, deletedIds).invoke()
        }
        dialog.dismiss()
    }

    private class DeleteSelectedRefreshAction(
        private val fragment: HistoryItemFragment,
        private val historyItemIds: List<Long>
    ) {
        suspend operator fun invoke() {
            fragment.binding.historyView.deleteHistoryItems(historyItemIds)
            fragment.binding.historyView.evaluateJsWhenReady("window.histories.manualRefresh();", null)
            fragment.loadingDialog.dismiss()
            fragment.refreshSelection()
            fragment.viewModel.selectMode.value = false
            fragment.historyViewModel.refreshEvent.value = 0
        }

    }
}
