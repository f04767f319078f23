package com.draratec.torralin.home.ask.main

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.response.MessageHint

// Publishes the cached prompt hints, or loads them while the loading flag is set.
public suspend fun promptMenuFetchCoroutine(liveData: MutableLiveData<List<MessageHint>>, model: AskViewModel) {
    val cached = PromptHelper.hints
    // A null or empty cache triggers a fetch. The loading flag stays true only while that fetch
    // runs, and a null result is published as an empty list.
    if (cached == null || cached.isEmpty()) {
        model.loading.sendValue(true)
        liveData.sendValue(PromptHelper.fetchPermanentPrompt() ?: emptyList())
        model.loading.sendValue(false)
    } else {
        liveData.sendValue(cached)
    }
}
