/*
 * Handles a menu callback according to its kind. Kind 0 toggles selection mode on a history list,
 * and 1 shows the function menu popup above an anchor view. Any other kind removes a pending task
 * from a handler. The target and owner change meaning with the kind: fragment and lifecycle owner,
 * anchor view and AskFragment, or handler holder and pending task. All of them are cast without
 * checks.
 */
package com.draratec.torralin.home.ask.history

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import com.draratec.torralin.common.kts.launchWithOwner
import com.draratec.torralin.common.kts.setGone
import com.draratec.torralin.home.ask.main.AskCallbackDispatcher
import com.draratec.torralin.home.ask.main.AskFragment
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.home.ask.main.AskToolSelectHandler
import com.draratec.torralin.home.ask.main.FunctionMenuWindow
import com.draratec.torralin.common.kts.dpToPx
import handler.HandlerHolder
import handler.PendingTask
import util.AppProvider

class HistoryMenuHandler(
    val kind: Int,
    val target: Any,
    val owner: Any
) : (Any?) -> Any {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val isSelectMode = value as Boolean
                val fragment = target as HistoryItemFragment
                val conversations = fragment.viewModel.conversations.value
                // With no conversations there is nothing to select, so a refresh is requested and
                // the web view's mode is left unchanged.
                if (conversations.orEmpty().isEmpty()) {
                    fragment.historyViewModel.refreshEvent.value = 0
                } else {
                    fragment.binding.historyView.evaluateJsWhenReady(
                        "window.histories.toggleSelectMode($isSelectMode);",
                        null
                    )
                    // Leaving selection hides the bottom bar and clears select-all. Entering it
                    // updates the select-all text and refreshes the selection asynchronously.
                    if (!isSelectMode) {
                        fragment.binding.bottomLayout.setGone()
                        fragment.viewModel.selectedAll.value = false
                    } else {
                        fragment.updateSelectAllText(true, false)
                        (owner as LifecycleOwner).launchWithOwner { fragment.refreshSelection(true) }
                    }
                }
                return
            }

            1 -> {
                // Shows the function menu as a popup above the anchor view
                @Suppress("UNCHECKED_CAST") val items = value as List<MessageHint>
                val toolSelectHandler = AskToolSelectHandler(owner as AskFragment, 0)
                val anchor = target as View
                val popupContentView = FunctionMenuWindow(anchor.context, null)
                popupContentView.setData(items)
                // Mode 0 is UNSPECIFIED, so the content is measured at its natural size, which is
                // needed to place the popup before it is shown.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
                popupContentView.measure(widthSpec, heightSpec)
                val contentWidth = popupContentView.measuredWidth
                val contentHeight = popupContentView.measuredHeight
                val popupWindow = PopupWindow(anchor.context)
                // The value -2 is WRAP_CONTENT.
                popupWindow.width = -2
                popupWindow.height = -2
                popupWindow.contentView = popupContentView
                // A focusable popup that accepts outside touches and has a background is dismissed
                // by taps outside it. The background is transparent.
                popupWindow.isFocusable = true
                popupWindow.isOutsideTouchable = true
                popupWindow.isTouchable = true
                popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val location = IntArray(2)
                anchor.getLocationOnScreen(location)
                // Gravity 0 means x and y are absolute screen coordinates. For example, take an
                // anchor at (100, 800), content of 200x150 and a density of 2. Then x = 100 + 200
                // - 26 = 274 and y = 800 - 150 - 10 = 640, which puts the popup's bottom 5dp above
                // the anchor's top.
                popupWindow.showAtLocation(
                    anchor,
                    0,
                    location[0] + contentWidth - AppProvider.getApp().dpToPx(13),
                    location[1] - contentHeight - AppProvider.getApp().dpToPx(5)
                )
                popupContentView.itemClick = (
                    AskCallbackDispatcher(
                        1,
                        popupWindow,
                        toolSelectHandler
                    )
                )
                return
            }

            else -> {
                val throwable = value as Throwable
                (target as HandlerHolder).handler.removeCallbacks(owner as PendingTask)
                return
            }
        }
    }

}
