/*
 * Fetches the flash card exercise at the model's position, navigates to its history with that
 * position and exercise id, then calls success.
 */
package com.draratec.torralin.flashcards.result

import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.navigateToFlashCardHistory

class FlashCardMockExerciseCoroutine(
    private val model: FlashCardResultViewModel,
    private val success: () -> Unit
) {
    suspend operator fun invoke() {
        QuavaRoRepository
            .getFlashCardExercise(model.position)
            .navigateToFlashCardHistory(model.position, model.exerciseId)
        success()
    }
}
