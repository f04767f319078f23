package com.draratec.torralin.flashcards

/** Scenes of the requests that make flash cards from a chat: from a subject, or from the chat so far. */
enum class FlashcardScene(val value: String) {
    SUB_GEN_FLASHCARD("sub_gen_flashcard"), CONT_GEN_FLASHCARD("cont_gen_flashcard")
}
