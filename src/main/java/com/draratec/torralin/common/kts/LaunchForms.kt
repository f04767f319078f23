@file:JvmName("LaunchForms")
package com.draratec.torralin.common.kts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// The launch forms the merged dispatchers call: the loading state given (or, with showLoading, the view model's inline
// spinner), the error step as onError.
fun ViewModel.launchOnLifecycle(
    onError: (Throwable) -> Any?,
    loadingState: MutableLiveData<StreamState>? = null,
    showLoading: Boolean = false,
    block: suspend CoroutineScope.() -> Unit,
): Job = launchOnLifecycle(state = loadingState ?: (this as? BaseViewModel)?.loadingContentState?.takeIf { showLoading }, error = { onError(it) }, block = block)

fun ViewModel.launchOnLifecycleScope(
    onError: (Throwable) -> Any?,
    loadingState: MutableLiveData<StreamState>? = null,
    showLoading: Boolean = false,
    block: suspend CoroutineScope.() -> Unit,
): Job = launchOnLifecycleScope(state = loadingState ?: (this as? BaseViewModel)?.loadingContentState?.takeIf { showLoading }, error = { onError(it) }, block = block)
