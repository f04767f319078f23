package com.draratec.torralin.common.eventbus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/** Subscriptions to the app's [EventBus] by event class. */
object FlowBus {
    /** [handler] gets each [type] event posted while [owner] is started. */
    fun <T : Any> observe(owner: LifecycleOwner, type: KClass<T>, handler: (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                EventBus.events.filterIsInstance(type).collect { handler(it) }
            }
        }
    }

    /** [handler] gets each [type] event posted while [scope] lives. */
    fun <T : Any> subscribe(scope: CoroutineScope, type: KClass<T>, handler: (T) -> Unit) {
        scope.launch { EventBus.events.filterIsInstance(type).collect { handler(it) } }
    }
}
