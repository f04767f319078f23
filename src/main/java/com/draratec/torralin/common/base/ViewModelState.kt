package com.draratec.torralin.common.base

/** Reads a view model's state for code that holds the view model (its own extensions, other classes). */
object BaseViewModelAccess {
    fun <S> currentState(viewModel: BaseKmpViewModel<S, *>): S = viewModel.state.value
}
