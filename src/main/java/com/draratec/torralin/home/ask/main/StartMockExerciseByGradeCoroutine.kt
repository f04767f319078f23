/*
 * Requests a sub-exercise by grade and subject, then opens the flash-card history with the result.
 */
package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.network.model.Message
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.AppNavigator
import ocr.OcrMode

suspend fun startMockExerciseByGrade(
    grade: String,
    subject: String,
    isGpt4: Boolean
) {
    // Grade 7 and Math give "Grade = 7" and "Subject = Math" on two lines. The scene id is null
    // and the source is empty.
    val result = QuavaRoRepository
        .sendGpt3dot5Message(
            OcrMode.SUBEXERCISE.value,
            Message(
                content = "Grade = $grade\nSubject = $subject"
            ),
            isGpt4,
            null,
            ""
        )
    AppNavigator.navigateToFlashCardHistory(result)
}
