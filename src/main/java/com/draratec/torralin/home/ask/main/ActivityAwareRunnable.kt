package com.draratec.torralin.home.ask.main

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ChatOptions
import kotlin.jvm.internal.Ref

/**
 * Runnable with one mode (the welcome step's image-layout mode, which nothing started, is left out).
 *
 * Mode 0: [target] is the [AskFragment], [payload] the [ChatListMessage],
 * [data] a [Ref.ObjectRef] holding a list and [index] the position; calls
 * [AskFragment.updateLastMessage] with `true`.
 */
internal class ActivityAwareRunnable : Runnable {
    /**
     * mode tells run() how to read the other fields, because each field holds a different type
     * depending on the constructor used.
     */
    private val mode: Int
    private val target: Any
    private val payload: Any?
    private val data: Any?
    private val index: Int

    constructor(fragment: AskFragment, message: ChatListMessage, index: Int, ref: Ref.ObjectRef<*>) {
        mode = 0
        this.target = fragment
        this.payload = message
        this.index = index
        this.data = ref
    }

    override fun run() {
        when (mode) {
            else -> {
                // The list is read from the ref when run() executes, not at construction, so it
                // reflects the ref's element at that moment. A null element is passed as null.
                val counter = (data as Ref.ObjectRef<*>).element as List<ChatOptions>?
                (target as AskFragment).updateLastMessage(
                    (payload as ChatListMessage),
                    true,
                    index,
                    counter,
                )
            }
        }
    }
}
