package app.actions

import com.caldazo.chatview.entity.ChatListEventClick
import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.home.ask.main.AskFragment

/** The Ask page's share of a long-tapped message (kind 1): the chat opens its select mode at that message, marked as the common share. */
class ChatEventAction(private val kind: Int, private val fragment: AskFragment, private val event: ChatListEventClick) : OnShareMessage {
    override fun invoke(message: ChatListMessage) {
        fragment.viewModel.isClickCommonShare = true
        fragment.binding.chatListView.openSelectMode(event.index, false, null)
    }
}
