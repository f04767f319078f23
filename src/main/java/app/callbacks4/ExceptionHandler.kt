/*
 * Chooses its action by type: 1 prints the Throwable's stack trace, while 0 and other codes only
 * cast the argument and throw on a mismatch.
 */
package app.callbacks4

import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.fcard.list.entity.FCardListEventEntity

class ExceptionHandler(private val type: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when(type) {
            0 -> p1 as FCardListEventEntity
            1 -> (p1 as Throwable).printStackTrace()
            else -> p1 as ChatListEventClick
        }
    }
}
