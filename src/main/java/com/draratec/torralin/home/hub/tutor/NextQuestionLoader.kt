/*
 * Loads the next question by calling loadTutor with id 0 and false.
 */
package com.draratec.torralin.home.hub.tutor

suspend fun MathTutorViewModel.nextQuestion() {
    loadTutor(0L, false)
}
