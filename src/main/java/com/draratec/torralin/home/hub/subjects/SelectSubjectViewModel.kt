package com.draratec.torralin.home.hub.subjects

import com.draratec.torralin.common.base.BaseKmpViewModel
import effect.UiEffect

class SelectSubjectViewModel : BaseKmpViewModel<SelectSubjectState, UiEffect>(SelectSubjectState(0)) {
    /**
     * Plain fields outside SelectSubjectState, so setting them dispatches nothing.
     */
    var selectedPosition: Int = 0
    var isReversed: Boolean = false
}

/** The subject picker's state: how many subjects are chosen. */
data class SelectSubjectState(val chosenCount: Int)
