/*
 * Syncs the bottom bar with the selection: the bar shows only while selecting with at least one
 * item, titled with the count and hiding delete for type 2. On request it also recomputes
 * selectedAll.
 */
package com.draratec.torralin.home.ask.history

import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.common.kts.setVisible
import com.draratec.torralin.strings.R

internal fun HistoryItemFragment.updateBottomButton(
  newConversations: List<Any>,
  needCheckAllSelect: Boolean,
) {
  updateSelectAllText(
    viewModel.selectMode.value == true,
    viewModel.selectedAll.value == true,
  )
  // An empty selection hides the bar even in select mode.
  if (viewModel.selectMode.value == true && newConversations.isNotEmpty()) {
    binding.bottomLayout.setVisible()
    // A type other than 0, 1 or 2 keeps the previous title and delete visibility.
    when (viewModel.historyType) {
      0 -> {
        binding.bottomTittleTv.text =
          String.format(
            getString(R.string.history_select_conversation),
            newConversations.size.toString(),
          )
        binding.deleteTv.setVisible()
      }
      1 -> {
        binding.bottomTittleTv.text =
          String.format(
            getString(R.string.history_select_question),
            newConversations.size.toString(),
          )
        binding.deleteTv.setVisible()
      }
      2 -> {
        binding.deleteTv.setGone()
        binding.bottomTittleTv.text =
          String.format(
            getString(R.string.history_select_bookmarks),
            newConversations.size.toString(),
          )
      }
    }
    if (needCheckAllSelect) {
      // Example: 3 selected of 3 conversations gives true; 2 of 3 gives false.
      val isAllSelect = newConversations.size == viewModel.conversations.value.orEmpty().size && newConversations.isNotEmpty()
      if (viewModel.selectedAll.value != isAllSelect) {
        // The flag is set before selectedAll is written, and only when the value changes.
        selectAllFlag = true
        viewModel.selectedAll.value = isAllSelect
      }
    }
  } else {
    binding.bottomLayout.setGone()
  }
}
