package com.draratec.torralin.common.kts

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Launches block in the view model's scope: loadingState gets Starting and Ending, a failure goes to
 * onError (and to a toast when showErrorToast) instead of crashing the app.
 */
fun ViewModel.launchSafely(
    loadingState: MutableLiveData<StreamState>? = null,
    showErrorToast: Boolean = false,
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launchCatchIn(Dispatchers.Main.immediate, CoroutineStart.DEFAULT, loadingState, showErrorToast, onError, block)

fun LifecycleOwner.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = launchSafely({}, block)

fun LifecycleOwner.launchSafely(onError: (Throwable) -> Unit, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launchCatchIn(Dispatchers.Main.immediate, CoroutineStart.DEFAULT, null, false, onError, block)

fun CoroutineScope.launchSafely(onError: (Throwable) -> Unit = {}, block: suspend CoroutineScope.() -> Unit): Job =
    launchCatchIn(Dispatchers.Main.immediate, CoroutineStart.DEFAULT, null, false, onError, block)

/** A request from the view model: like launchSafely, a failure shows its toast unless useSafeModel is false. */
fun ViewModel.launchRequest(
    loadingState: MutableLiveData<StreamState>? = null,
    useSafeModel: Boolean = true,
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job = viewModelScope.launchCatchIn(Dispatchers.Main.immediate, CoroutineStart.DEFAULT, loadingState, useSafeModel, onError, block)
