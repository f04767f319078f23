package com.draratec.torralin.home.ask2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Work of the second chat's view models in their scope (a failure ends only that work). */
fun ViewModel.launchInScope(block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launch { runCatching { block() }.onFailure { if (it is kotlinx.coroutines.CancellationException) throw it } }

fun ViewModel.launchTask(block: suspend CoroutineScope.() -> Unit): Job = launchInScope(block)

fun ViewModel.showToast(message: String?) = com.draratec.torralin.common.kts.showToast(message)
