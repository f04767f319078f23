package com.draratec.torralin.home.ask.main

import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ChatOptions
import kotlin.jvm.internal.Ref

/**
 * Calls [AskFragment.updateLastMessage] on [fragment] for [message] at
 * [position] with `false` and the list currently held by [ref].
 */
internal class RefreshMessageRunnable(
    private val fragment: AskFragment,
    private val message: ChatListMessage,
    private val position: Int,
    private val ref: Ref.ObjectRef<*>,
) : Runnable {
    /**
     * ref.element is read when the runnable executes, so the list passed is whatever the ref holds
     * at that time, null included.
     */
    override fun run() {
        fragment.updateLastMessage(
            message,
            false,
            position,
            ref.element as List<ChatOptions>?,
        )
    }
}
