package com.draratec.torralin.home.ask.main

import app.ui2.AppUtils
import com.draratec.torralin.home.databinding.FragmentAskBinding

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
            (fragment.binding as FragmentAskBinding).chatListView.updateMessageFileProgress(b, a)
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
