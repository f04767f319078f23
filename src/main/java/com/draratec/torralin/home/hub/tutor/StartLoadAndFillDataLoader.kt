package com.draratec.torralin.home.hub.tutor

import com.caldazo.base.LoadSyncHost as IH5

suspend fun MathTutorViewModel.startLoadAndFillData(h5: IH5) {
    // Loads the page with no parameters before reloading the current tutor.
    h5.startLoadSync(emptyMap())
    loadTutor(currentTutorId, false)
}
