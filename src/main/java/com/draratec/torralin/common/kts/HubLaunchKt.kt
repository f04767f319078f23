package com.draratec.torralin.common.kts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A screen action on the view model's scope (main thread), with [loadingState] showing the screen's loading
 * dialog or spinner while it runs; a failure goes to [onError].
 */
fun ViewModel.launchAction(
    loadingState: MutableLiveData<StreamState>? = null,
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit,
): Job = launchOnLifecycleScope(state = loadingState, error = onError, block = block)

/** Like [launchAction], showing the view model's loading dialog unless another [loadingState] is given. */
fun ViewModel.launchWithLoadingOverlay(
    loadingState: MutableLiveData<StreamState>? = (this as? BaseViewModel)?.loadingState,
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit,
): Job = launchOnLifecycleScope(state = loadingState, error = onError, block = block)
