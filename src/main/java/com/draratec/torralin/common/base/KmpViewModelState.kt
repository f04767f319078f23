package com.draratec.torralin.common.base

/** The view model's state now. */
val <S> BaseKmpViewModel<S, *>.currentState: S get() = state.value

fun <S> BaseKmpViewModel<S, *>.currentState(): S = state.value
