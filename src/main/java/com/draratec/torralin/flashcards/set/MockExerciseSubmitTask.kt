package com.draratec.torralin.flashcards.set

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The mock test's submit as a launch block: the answers are checked, the result opens, then [onDone] (dismiss and close). */
class MockExerciseSubmitTask(
    private val viewModel: FlashCardSetViewModel,
    private val answers: List<Int>,
    private val onDone: () -> Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.finishFlashcardsMockExercise(answers) { onDone() }
}
