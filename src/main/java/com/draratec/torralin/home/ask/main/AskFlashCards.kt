package com.draratec.torralin.home.ask.main

import androidx.lifecycle.viewModelScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.flashcards.createFlashCardContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * Makes a flash card set from the content of the message at [index] (the flash card area's createFlashCardContinuation: a
 * PDF message, one with an [attachmentId], is summarised first); the result goes to [flashCardEvent]. The row shows its
 * generating text until then: the handlers end the wait ([loading]).
 */
fun AskViewModel.generateFlashcard(sceneId: Long, attachmentId: String?, content: String, source: String, scene: String, index: Int) {
    sendState.sendValue(AskViewModel.SendState.SENDING)
    val loading = viewModelScope.launch { awaitCancellation() }
    val success = FlashCardSuccessHandler(loading, this, index, source)
    val fail = FlashCardFailureHandler(loading, this, index)
    viewModelScope.launch {
        runCatching {
            createFlashCardContinuation({}, attachmentId, content, scene, sceneId, source, {
                success.invoke(it)
                sendState.sendValue(AskViewModel.SendState.IDLE)
            }, fail)
        }.onFailure {
            if (it is CancellationException) throw it
            fail.invoke(0)
        }
    }
}
