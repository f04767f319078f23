package com.draratec.torralin.home.ask.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteSelectedAction(
    private val fragment: HistoryItemFragment,
    private val dialog: DeleteDialog
) {
    suspend operator fun invoke() {
        val ids = fragment.binding.historyView.getSelectItems()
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
            fragment.getLoadingDialog().dismiss()
            fragment.refreshList()
            fragment.viewModel.selectMode.value = false
            fragment.getHistoryViewModel().refreshEvent.value = 0
        }

    }
}
