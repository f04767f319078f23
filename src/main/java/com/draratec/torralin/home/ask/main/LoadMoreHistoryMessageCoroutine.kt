/*
 * Loads older history and puts it in front of the messages already loaded.
 */
package com.draratec.torralin.home.ask.main

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.kts.sendValue
import com.caldazo.chatview.entity.ChatListMessage

suspend fun AskViewModel.loadMoreHistoryMessage(liveData: MutableLiveData<List<ChatListMessage>>) {
    // An empty list means the first page has not loaded yet, so there is nothing older to fetch.
    if (messages.isEmpty()) return
    if (!hasMore) return
    val list = fetchMessages(false)
    if (list.isNotEmpty()) {
        liveData.sendValue(list)
        // The page goes at index 0 because it is older than every message already in the list.
        messages.addAll(index = 0, elements = list)
    }
}

/** The load of older messages as a launch block ([completion] is the decompiled frame's, unused). */
class LoadMoreHistoryMessageCoroutine(
    private val liveData: MutableLiveData<*>,
    private val viewModel: AskViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.loadMoreHistoryMessage(liveData as MutableLiveData<List<ChatListMessage>>)
}
