package com.draratec.torralin.common.network

import com.draratec.torralin.home.ask2.ChatListFragment

/** The chat's share mode (selecting messages to share): the page's share bars follow. */
class ShareModeObserver(private val fragment: ChatListFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(sharing: Boolean) = fragment.setShareMode(sharing)
}
