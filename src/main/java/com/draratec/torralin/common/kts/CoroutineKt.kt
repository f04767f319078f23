/*
 * Provides coroutine launchers for lifecycle owners, ViewModels, any scope and the whole process,
 * and each one calls launchCatchIn. The launchers differ only in which scope they use, which
 * dispatcher they run on, and whether they pass a state LiveData, a showError flag and an error
 * callback. launchCatchIn adds a CoroutineErrorHandler built from those values to the context. It
 * sends Starting to state before block runs and Ending after block returns normally. Failures are
 * rethrown out of the coroutine rather than swallowed, and cancellation is rewrapped first.
 */
package com.draratec.torralin.common.kts

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

fun LifecycleOwner.launchOnCreate(block: suspend CoroutineScope.() -> Unit) {
    // Runs on Dispatchers.IO with an empty error callback and no state. The Job is not returned,
    // so only the lifecycle scope can cancel it.
    lifecycleScope.launchCatchIn(Dispatchers.IO, CoroutineStart.DEFAULT, null, false, error = {}, block = block)
}

fun LifecycleOwner.launchWithOwner(
    state: MutableLiveData<StreamState>? = null,
    error: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job  {
    // Main.immediate runs the block at once when the caller is already on the main thread, instead
    // of posting it.
    return lifecycleScope.launchCatchIn(Dispatchers.Main.immediate, CoroutineStart.DEFAULT, state, false, error = error, block = block)
}

fun ViewModel.launchOnLifecycleScope(
    state: MutableLiveData<StreamState>? = null,
    showError: Boolean = false,
    error: (Throwable) -> Any? = {},
    block: suspend CoroutineScope.() -> Unit,
): Job {
    // The lambda drops the Any? result of error so it fits the (Throwable) -> Unit parameter.
    return viewModelScope.launchCatchIn(Dispatchers.Main.immediate, CoroutineStart.DEFAULT, state, showError, { error(it) }, block)
}

fun ViewModel.launchOnLifecycle(
    start: CoroutineStart = CoroutineStart.DEFAULT,
    state: MutableLiveData<StreamState>? = null,
    showError: Boolean = false,
    error: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit,
): Job {
    // Unlike the other ViewModel launcher, this one runs on IO and exposes start. With
    // CoroutineStart.LAZY, the returned Job waits until it is started or joined.
    return viewModelScope.launchCatchIn(Dispatchers.IO, start, state, showError, error, block)
}

fun CoroutineScope.launchCatch(
    context: CoroutineContext = EmptyCoroutineContext,
    error: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job {
    // No state and showError false, so only the error callback sees failures.
    return launchCatchIn(context, CoroutineStart.DEFAULT, null, false, error = error, block = block)
}

/**
 * 启动协程：异常交给 error 处理，并通过 state 通知开始与结束
 *
 * CancellationException 会被包装后重新抛出
 */
@Suppress("unused")
fun CoroutineScope.launchCatchIn(
    context: CoroutineContext,
    start: CoroutineStart,
    state: MutableLiveData<StreamState>?,
    showError: Boolean,
    error: (Throwable) -> Unit,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Because the handler is added after context, it replaces any element with the same key that
    // the caller passed in.
    return launch(context + CoroutineErrorHandler(error, state, showError), start) {
        // Starting is sent inside the coroutine, on the chosen dispatcher, before block runs.
        state.sendValueSafely(StreamState.Starting)
        try {
            block()
        } catch (e: Throwable) {
            // kotlinx CancellationException is this same JVM type, so coroutine cancellation is
            // caught and rethrown as a new CancellationException. The original exception is the cause, and a
            // null message becomes "".
            if (e is CancellationException) {
                throw kotlinx.coroutines.CancellationException(e.message ?: "", e)
            } else {
                // Other failures are rethrown unchanged, so the launched Job fails with the
                // original exception.
                throw e
            }
        }
        // Ending is reached only when block returns normally; a failure or cancellation skips it.
        state.sendValueSafely(StreamState.Ending)
    }
}

/**
 * 在进程级生命周期作用域中启动协程
 */
@Suppress("unused")
fun launchOnAppScope(
    context: CoroutineContext = EmptyCoroutineContext,
    error: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job {
    // ProcessLifecycleOwner's scope lasts for the whole process, so jobs launched here are not
    // tied to any screen.
    return ProcessLifecycleOwner.get().lifecycleScope.launchCatchIn(context, CoroutineStart.DEFAULT, null, false, error = error, block = block)
}
