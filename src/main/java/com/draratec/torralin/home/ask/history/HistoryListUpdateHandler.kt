/*
 * Pushes a loaded page of history entries into the web view. The first page replaces the list
 * through finishRefresh, and later pages are appended through finishLoadSuccess. Each entry is
 * formatted before serialisation, and the JSON goes into the script as a single-quoted string next
 * to the current selection mode. The first page also resets select-all and sets the empty-state
 * view. On either path, selection is then refreshed on the owner's scope.
 */
package com.draratec.torralin.home.ask.history

import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.kts.launchWithOwner
import com.caldazo.base.JsonCodec
import com.caldazo.history.entity.HistoryEntity

class HistoryListUpdateHandler(
    val fragment: HistoryItemFragment,
    val lifecycleScope: LifecycleOwner
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val conversations = value as List<HistoryEntity>
        // The first page replaces the list, later pages append to it
        if (fragment.viewModel.pageIndex == 1) {
            // Only a tab with items offers selection.
            fragment.historyViewModel.tabSelection[fragment.viewModel.historyType.toString()] = conversations.isNotEmpty()
            fragment.viewModel.selectedAll.value = false
            val historyView = fragment.binding.historyView
            val isSelectionMode = fragment.viewModel.isSelectionMode
            conversations.forEach { it.formatData() }
            historyView.evaluateJsWhenReady(
                "window.histories.finishRefresh('${
                    JsonCodec.toJson(conversations)
                }',$isSelectionMode);",
                null
            )
            // The empty view stays hidden for history type 2 even when the page is empty.
            fragment.binding.clEmpty.isVisible =
                conversations.isEmpty() && fragment.viewModel.historyType != 2
        } else {
            val historyView = fragment.binding.historyView
            val isSelectionMode = fragment.viewModel.isSelectionMode
            conversations.forEach { it.formatData() }
            historyView.evaluateJsWhenReady(
                "window.histories.finishLoadSuccess('${
                    JsonCodec.toJson(conversations)
                }',$isSelectionMode);",
                null
            )
        }
        // Selection is re-applied on both paths, and a null selectMode counts as false.
        lifecycleScope.launchWithOwner { fragment.refreshSelection(fragment.viewModel.selectMode.value == true) }
    }
}
