/*
 * Casts the argument to Int for type 0, otherwise to ChatListEventClick; nothing else happens.
 */
package app.callbacks4

import com.caldazo.chatview.entity.ChatListEventClick

class ChatClickHandler(private val type: Int): (Any) -> Unit {
    override fun invoke(p1: Any) {
        when(type) {
            0 -> p1 as Int
            else -> p1 as ChatListEventClick
        }
    }
}
