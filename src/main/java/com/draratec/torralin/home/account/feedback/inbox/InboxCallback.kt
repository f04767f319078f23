/*
 * Routes a two-argument function call to one of two handlers chosen by type, casting the target
 * and both arguments to what that handler expects.
 */
package com.draratec.torralin.home.account.feedback.inbox

import com.draratec.torralin.common.kts.showImagePreview
import com.draratec.torralin.common.network.response.MessageHint
import com.draratec.torralin.home.ask.main.AskFragment

class InboxCallback(
    val target: Any,
    val type: Int
) : kotlin.jvm.functions.Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (type) {
            0 -> {
                // Type 0 expects a position and a list of image strings; arguments of any other
                // type throw ClassCastException.
                val pos = p1 as Int
                val list = p2 as kotlin.collections.List<String>
                (target as InboxActivity).showImagePreview(pos, list)
            }
            else -> {
                val hint = p1 as MessageHint
                val view = p2 as android.view.View
                (target as AskFragment).onShortcutClick(hint, view)
            }
        }
        return Unit
    }

}
