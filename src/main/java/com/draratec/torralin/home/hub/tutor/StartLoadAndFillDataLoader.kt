package com.draratec.torralin.home.hub.tutor

import com.caldazo.base.IH5

suspend fun MathTutorViewModel.startLoadAndFillData(h5: IH5) {
    // Empties the page before reloading the current tutor.
    h5.fillData(emptyList())
    loadTutor(currentTutorId, false)
}
