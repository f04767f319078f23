/*
 * Refreshing only reloads the exercises, without loading the page first.
 */
package com.draratec.torralin.flashcards.set

suspend fun FlashCardSetViewModel.refresh() {
    loadExercises()
}
