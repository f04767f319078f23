package com.draratec.torralin.home.ask.main

import androidx.lifecycle.viewModelScope
import app.model.CreateFlashCardResult
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Makes a flash card set from the content of the message at [index] (the chatbot's flash card call); the result goes to
 * [flashCardEvent]. A PDF message (an [attachmentId]) is summarised first by the flash card area's
 * createFlashCardContinuation, which is not built yet: its content is sent as it is.
 */
fun AskViewModel.generateFlashcard(sceneId: Long, attachmentId: String?, content: String, source: String, scene: String, index: Int) {
    var loading: Job? = null
    loading = viewModelScope.launch {
        sendState.sendValue(AskViewModel.SendState.SENDING)
        runCatching {
            val cards = QuavaRoRepository.sendMessageWithHistory(content, scene, sceneId, source)
            FlashCardSuccessHandler(loading!!, this@generateFlashcard, index, source)
                .invoke(CreateFlashCardResult(title = cards.title))
            sendState.sendValue(AskViewModel.SendState.IDLE)
        }.onFailure {
            if (it is CancellationException) throw it
            FlashCardFailureHandler(loading!!, this@generateFlashcard, index).invoke(0)
        }
    }
}
