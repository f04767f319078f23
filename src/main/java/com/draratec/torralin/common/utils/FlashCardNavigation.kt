package com.draratec.torralin.common.utils

import com.draratec.torralin.common.network.model.FlashCardExerciseResult

/** Opens the mock test [this] of set [setId] titled [setTitle] on the set screen. */
fun FlashCardExerciseResult.navigateToFlashCardHistory(setId: Int, setTitle: String?) =
    AppNavigator.navigateToFlashCardHistory(this, setId, setTitle)
