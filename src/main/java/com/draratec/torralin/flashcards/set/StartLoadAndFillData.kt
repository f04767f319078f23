package com.draratec.torralin.flashcards.set

import com.caldazo.base.LoadSyncHost as IH5

suspend fun FlashCardSetViewModel.startLoadAndFillData(iH5: IH5) {
    // Loads the page with no parameters first, then exercises reload.
    iH5.startLoadSync(emptyMap())
    loadExercises()
}
