package com.draratec.torralin.flashcards.edit

import com.draratec.torralin.home.ask2.ChatListFragment

// The home screen's chat events as the second chat's page (ChatListFragment) follows them.

/** The home screen asks the chat to refresh: a new chat starts. */
class ChatEventObserver(private val fragment: ChatListFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (event != null) fragment.startNewChat()
    }
}

/** A conversation (and question) picked elsewhere: the chat shows it. */
class ConversationPairObserver(private val fragment: ChatListFragment, private val kind: Int) : (Pair<Long, Long>) -> Unit {
    override fun invoke(pair: Pair<Long, Long>) {
        fragment.updateConversation(pair, false)
    }
}

/** A conversation to switch to: the chat shows it. */
class ConversationUpdateObserver(private val fragment: ChatListFragment, private val kind: Int) : (Pair<Long, Long>?) -> Unit {
    override fun invoke(pair: Pair<Long, Long>?) {
        if (pair != null) fragment.updateConversation(pair, true)
    }
}

/** A shared conversation opened: the chat shows it. */
class ShareConversationObserver(private val fragment: ChatListFragment, private val kind: Int) : (Long?) -> Unit {
    override fun invoke(id: Long?) {
        if (id != null && id > 0L) fragment.updateConversation(Pair(id, 0L), true)
    }
}
