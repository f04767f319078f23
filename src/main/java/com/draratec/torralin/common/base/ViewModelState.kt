package com.draratec.torralin.common.base

/** The view model's state now. */
val <S> BaseKmpViewModel<S, *>.currentState: S get() = state.value

/** Reads a view model's state for code that holds the view model (its own extensions, other classes). */
object BaseViewModelAccess {
    fun <S> currentState(viewModel: BaseKmpViewModel<S, *>): S = viewModel.state.value
}
