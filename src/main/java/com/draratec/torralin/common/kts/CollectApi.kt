package com.draratec.torralin.common.kts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs an API call in the view model's scope, with its loading state and error handler ([launchOnLifecycle]). */
fun ViewModel.collectApi(
    loadingState: MutableLiveData<StreamState>? = null,
    onError: (Throwable) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit
): Job = launchOnLifecycle(state = loadingState, error = onError, block = block)
