/*
 * Kinds 0 and 1 require an Int argument and any other kind a ChatListEventClick; a mismatched or
 * null argument throws, and every call returns Unit.
 */
package app.ui

import com.caldazo.chatview.entity.ChatListEventClick

// No-op handlers; only the argument type is enforced
class ChatEventHandler(val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            p1 as Int
            Unit
        }
        1 -> {
            p1 as Int
            Unit
        }
        else -> {
            p1 as ChatListEventClick
            Unit
        }
    }
}
