package uicallbacks

import com.caldazo.chatview.ChatListView
import com.caldazo.chatview.entity.ChatListMessage
import com.draratec.torralin.home.ask.main.ChatListener
import com.draratec.torralin.home.ask2.ChatListFragment
import com.draratec.torralin.home.ask2.SendState

/** A stopped answer (kind 1): its row shows it stopped and the input can send again. */
class CancelAction(private val kind: Int, private val fragment: ChatListFragment, private val listener: ChatListener) : Runnable {
    override fun run() {
        ChatListView.updateLastMessage(fragment.binding.chatListView, state = 3, isDone = true)
        fragment.chatViewModel.updateSendState(SendState.IDLE)
    }
}

/** A streamed part of the answer (kind 1): the answer's row shows the text so far. */
class MessageUpdateAction(private val kind: Int, private val fragment: ChatListFragment, private val message: ChatListMessage) : Runnable {
    override fun run() = ChatListView.updateLastMessage(fragment.binding.chatListView, content = message.content)
}
