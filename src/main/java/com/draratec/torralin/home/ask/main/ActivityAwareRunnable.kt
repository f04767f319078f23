package com.draratec.torralin.home.ask.main

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.welcome.step.StepMainResultHandler
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.chatview.entity.ChatOptions
import kotlin.jvm.internal.Ref

/**
 * Runnable with two modes.
 *
 * Mode 0: [target] is the [AskFragment], [payload] the [ChatListMessage],
 * [data] a [Ref.ObjectRef] holding a list and [index] the position; calls
 * [AskFragment.updateLastMessage] with `true`.
 *
 * Mode 1: [target] is a [Context], [payload] a [StepMainResultHandler],
 * [data] an [IntArray]; the handler is only called while the context is a
 * [LifecycleOwner] that is not destroyed or an [Activity] that is neither
 * finishing nor destroyed.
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

    /**
     * text is not stored, so run() uses only the handler, the int array and the index.
     */
    constructor(context: Context, handler: StepMainResultHandler, text: String?, data: IntArray, index: Int) {
        mode = 1
        this.target = context
        this.payload = handler
        this.data = data
        this.index = index
    }

    override fun run() {
        when (mode) {
            0 -> {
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
            else -> {
                // A LifecycleOwner is judged by its lifecycle state alone, so an Activity that is
                // also a LifecycleOwner never has isFinishing checked. A context that is neither
                // skips the handler.
                val owner = target
                if (owner is LifecycleOwner) {
                    if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                        (payload as StepMainResultHandler)
                            .applyImageLayout((data as IntArray), index, false)
                    }
                } else if (owner is Activity) {
                    if (!owner.isFinishing && !owner.isDestroyed) {
                        (payload as StepMainResultHandler)
                            .applyImageLayout((data as IntArray), index, false)
                    }
                }
            }
        }
    }
}
