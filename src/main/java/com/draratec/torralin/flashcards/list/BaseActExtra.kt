package com.draratec.torralin.flashcards.list

/** Intent extras the flashcard screens share. */
object BaseActExtra {
    /** The set id, read by the set, edit and result screens as "extra_setId". */
    const val KEY_ID = "extra_setId"
}
