package com.draratec.torralin.home.hub.grade

import com.draratec.torralin.common.base.BaseKmpViewModel
import effect.UiEffect

class SelectGradeViewModel : BaseKmpViewModel<SelectGradeState, UiEffect>(SelectGradeState(null)) {

    /**
     * Plain fields outside the state, so setting them dispatches nothing.
     */
    var selectedPosition: Int = 0
    var isReversed: Boolean = false

}

/** The grade picker's state: the grade chosen, none at first. */
data class SelectGradeState(val grade: Int?)
