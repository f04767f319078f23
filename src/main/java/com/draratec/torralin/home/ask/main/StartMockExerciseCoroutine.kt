/*
 * Requests an exercise built from a mock question, then opens the flash-card history with the
 * result.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.AppNavigator
import ocr.OcrMode

suspend fun startMockExercise(
    mockQuestion: String,
    isGpt4: Boolean,
    sceneId: Long?,
    source: String?
) {
    // A null source is sent as an empty string, while the scene id passes through as given, null
    // included.
    val result = QuavaRoRepository
        .sendGpt3dot5Message(
            OcrMode.EXERCISE.value,
            Message(
                content = mockQuestion
            ),
            isGpt4,
            sceneId,
            source.orEmpty()
        )
    AppNavigator.navigateToFlashCardHistory(result)
}
