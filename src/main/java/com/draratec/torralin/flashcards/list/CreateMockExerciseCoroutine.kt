package com.draratec.torralin.flashcards.list

import com.draratec.torralin.common.repository.MathOrcRepository
import com.draratec.torralin.common.utils.AppNavigator
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the mock exercise of the flashcard set [setId] and opens it.
 */
class CreateMockExerciseCoroutine(
    val setId: Int,
    val title: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If this call throws, no navigation happens and the exception reaches the caller.
        val result = MathOrcRepository.getFlashCardExercise(setId)
        AppNavigator.navigateToFlashCardHistory(result, setId, title)
    }
}
