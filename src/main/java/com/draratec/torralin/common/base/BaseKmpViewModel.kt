/*
 * Holds a screen's state in a StateFlow that changes only through reducers run by update, which
 * retries with compare-and-set. One-off events and errors go out through shared flows, each
 * emitted from a coroutine in viewModelScope. The launch helpers all start coroutines in
 * viewModelScope, and most of them pick a dispatcher and send uncaught failures to an onError
 * callback. A KbApi resolved through Koin is reached only by clearKb, saveText and clearCache.
 */
package com.draratec.torralin.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.draratec.torralin.home.ask.voice.VoiceAskEvent
import kbapi.KbApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseKmpViewModel<S, E>(
    initialState: S,
) : ViewModel(), KoinComponent {
    protected val tag: String = this::class.simpleName ?: "BaseKmpViewModel"

    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<S> = mutableState.asStateFlow()

    private val events = MutableSharedFlow<E>()
    /**
     * Upstream is collected only while sharedEvents has a subscriber and for 5 s after the last
     * one leaves; an event sent by sendEvent outside that window has no collector and is not
     * delivered.
     */
    val sharedEvents: SharedFlow<E> = events.shareIn(viewModelScope, SharingStarted.WhileSubscribed(5_000))

    private val errorEvents = MutableSharedFlow<VoiceAskEvent.Error>()
    /**
     * Collection starts at once and lasts as long as viewModelScope, but with no replay an error
     * emitted before the UI subscribes is still not seen downstream.
     */
    val errors: SharedFlow<VoiceAskEvent.Error> = errorEvents.shareIn(viewModelScope, SharingStarted.Eagerly)

    protected fun showError(error: VoiceAskEvent.Error) {
        viewModelScope.launch { errorEvents.emit(error) }
    }

    fun sendEvent(event: E) {
        viewModelScope.launch { events.emit(event) }
    }

    /**
     * If another thread changes the state between the read and compareAndSet, the loop reruns the
     * reducer on the newer value, so a reducer can run more than once and should have no side
     * effects; two concurrent increments from 0 end at 2, not 1.
     */
    protected fun update(reducer: S.() -> S) {
        while (true) {
            val old = mutableState.value
            val new = old.reducer()
            if (mutableState.compareAndSet(old, new)) break
        }
    }

    /**
     * The initial value is computed from the current state right away, so readers get a value
     * before collection starts; upstream stops 5 s after the last subscriber leaves.
     */
    protected fun <T> select(selector: (S) -> T): StateFlow<T> =
        mutableState.map(selector).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), selector(mutableState.value))

    /**
     * The exception handler is added to the given context, so an uncaught failure of this root
     * coroutine is passed to onError.
     */
    protected fun launchBlock(
        context: CoroutineContext,
        start: CoroutineStart,
        onError: (Throwable) -> Unit,
        block: suspend CoroutineScope.() -> Unit,
    ) = viewModelScope.launch(context + CoroutineExceptionHandler { _, t -> onError(t) }, start, block)

    fun clearKb() {
        kbApi.clear()
    }

    /**
     * Resolved lazily through Koin on first use by one of the kb methods.
     */
    private val kbApi by inject<KbApi>()

    protected fun saveText(text: String) {
        kbApi.save(text)
    }

    protected fun clearCache(text: String? = null) {
        kbApi.put(text)
    }

    /**
     * Runs the block on Dispatchers.IO; the default onError ignores failures.
     */
    protected fun launchLazy(
        start: CoroutineStart = CoroutineStart.DEFAULT,
        onError: (Throwable) -> Unit = {},
        block: suspend CoroutineScope.() -> Unit,
    ) = this.launchBlock(Dispatchers.IO, start, onError, block)

    /**
     * Runs the block on Dispatchers.Main with an immediate start.
     */
    protected fun launchDefault(
        onError: (Throwable) -> Unit = {},
        block: suspend CoroutineScope.() -> Unit,
    ) = this.launchBlock(Dispatchers.Main, CoroutineStart.DEFAULT, onError, block)

    /**
     * No dispatcher or exception handler is added beyond those of viewModelScope.
     */
    protected fun launch(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)

    fun setState(reducer: S.() -> S) = update(reducer)

    /** Runs [block] in the view model's scope; a failure ends the block and is logged. */
    protected fun launchTask(block: suspend CoroutineScope.() -> Unit) = launchDefault({ it.printStackTrace() }, block)

    /** The state becomes what [action] makes of it. */
    fun dispatch(action: StateAction<S>) = update { action.reduce(this) }
}

/** A change of a view model's state, handed to [BaseKmpViewModel.dispatch]. */
fun interface StateAction<S> {
    /**
     * The result is compared with the old state by equals when stored, so returning an equal state
     * emits nothing.
     */
    fun reduce(state: S): S
}
