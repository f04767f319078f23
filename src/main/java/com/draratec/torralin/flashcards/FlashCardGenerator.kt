package com.draratec.torralin.flashcards

import app.model.CreateFlashCardResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import scene.QuestionType

typealias FlashCardScene = FlashcardScene

/** The flash card set being made from a chat: one at a time, so a new request or a stop cancels [job]. */
object FlashCardGenerator {
    var job: Job? = null
}

/** Makes a flash card set from a chat message ([createFlashCardContinuation]); [examCardId] is a PDF to summarise first. */
class GenerateFlashCardTask(
    private val start: () -> Unit,
    private val examCardId: String?,
    private val questionType: QuestionType?,
    private val content: String,
    private val scene: String,
    private val msgId: Long,
    private val source: String,
    private val success: (CreateFlashCardResult) -> Unit,
    private val fail: (Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        createFlashCardContinuation(start, examCardId, content, scene, msgId, source, success, fail)
}

/** When the making ends by an error (not a stop), the chat shows it failed. */
class FlashCardCompletionHandler(private val fail: (Int) -> Unit) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null && cause !is CancellationException) fail(0)
    }
}
