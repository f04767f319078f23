package com.draratec.torralin.flashcards.set

import com.caldazo.base.IH5

suspend fun FlashCardSetViewModel.startLoadAndFillData(iH5: IH5) {
    // Passes an empty list first so old data is cleared before exercises reload.
    iH5.setData(listOf())
    loadExercises()
}
