package com.draratec.torralin.home.ask.main

import androidx.lifecycle.viewModelScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.flashcards.createFlashCardContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Kept apart from AskViewModel: it waits for the flash card area (createFlashCardContinuation, ClickStatistics).
/**
 * Makes a flash card set from the content (or the PDF) of the message at [index]; the result
 * goes to [flashCardEvent].
 */
fun AskViewModel.generateFlashcard(sceneId: Long, attachmentId: String?, content: String, source: String, scene: String, index: Int) {
    var loading: Job? = null
    loading = viewModelScope.launch {
        runCatching {
            createFlashCardContinuation(
                { sendState.sendValue(AskViewModel.SendState.SENDING) }, attachmentId, content, scene, sceneId, source,
                { FlashCardSuccessHandler(loading!!, this@generateFlashcard, index, source).invoke(it) },
                { FlashCardFailureHandler(loading!!, this@generateFlashcard, index).invoke(it) }
            )
            sendState.sendValue(AskViewModel.SendState.IDLE)
        }.onFailure {
            if (it is CancellationException) throw it
            FlashCardFailureHandler(loading!!, this@generateFlashcard, index).invoke(0)
        }
    }
}

