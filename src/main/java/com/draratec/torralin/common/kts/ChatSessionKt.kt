package com.draratec.torralin.common.kts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** Launches [block] of the view model on [context]; a failure goes to [onError]. */
fun ViewModel.launchOn(context: CoroutineContext, onError: (Throwable) -> Unit = {}, block: suspend CoroutineScope.() -> Unit): Job =
    viewModelScope.launchCatchIn(context, CoroutineStart.DEFAULT, null, false, onError, block)

/** A question's text for the list: a question kept as JSON (a regenerated one) shows its string. */
fun String?.toDisplayText(): String {
    val text = this ?: return ""
    return runCatching { com.google.gson.Gson().fromJson(text, String::class.java) }.getOrNull() ?: text
}
