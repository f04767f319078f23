package com.draratec.torralin.home.ask.main

import android.view.View
import app.ui2.AppUtils

internal class AskScrollOrLayoutLambda(
    private val kind: Int,
    private val fragment: AskFragment,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 takes a Pair of Ints and passes them to updateMessageFileProgress second
            // value first, so the pair order differs from the argument order.
            val pair = arg as Pair<*, *>
            val a = pair.first as Int
            val b = pair.second as Int
            fragment.binding.chatListView.updateMessageFileProgress(b, a)
            Unit
        }

        else -> {
            val insetsValue = arg as Int?
            fragment.adjustPaddingForKeyboard()
            if (insetsValue == null || insetsValue != 0) {
                fragment.binding.root.addOnLayoutChangeListener(
                    AskLayoutChangeListener(fragment),
                )
            }
            fragment.apply {
                // Attach controls hide once the value exceeds 10dp, e.g. above 27.5px at density
                // 2.75.
                attachHidden = insetsValue!! > AppUtils.dpToPx(
                    fragment.requireContext(),
                    10f,
                )
                updateAttachVisibility()
            }
            Unit
        }
    }
}

/** Once the Ask page's root is laid out again (the keyboard has moved it), the chat scrolls to its last message; it runs once. */
internal class AskLayoutChangeListener(private val fragment: AskFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        fragment.binding.chatListView.scrollToBottom()
    }
}

// The keyboard inset's padding step is this version's `updateBottomPadding`.
private fun AskFragment.adjustPaddingForKeyboard() = updateBottomPadding()
