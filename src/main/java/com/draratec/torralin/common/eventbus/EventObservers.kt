package com.draratec.torralin.common.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/** Hands [handler] each [EventBus] event of [type] posted while the owner is at least [state]. */
fun <T : Any> LifecycleOwner.observeEventWithState(type: KClass<T>, state: Lifecycle.State, handler: (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            EventBus.events.collect { event -> if (type.isInstance(event)) handler(type.java.cast(event)) }
        }
    }
}

/** Hands [handler] each [EventBus] event of [type] posted while the owner is started. */
fun <T : Any> LifecycleOwner.observeEvent(type: KClass<T>, handler: (T) -> Unit) =
    observeEventWithState(type, Lifecycle.State.STARTED, handler)

/** Hands [handler] each [EventBus] event of any of [types] posted while the owner is at least [state]. */
fun LifecycleOwner.launchAndCollect(vararg types: KClass<*>, state: Lifecycle.State = Lifecycle.State.STARTED, handler: (Any) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            EventBus.events.collect { event -> if (types.any { it.isInstance(event) }) handler(event) }
        }
    }
}
