package com.draratec.torralin.common.base

/**
 * MVI 友好的基类，底层仍复用共享的 BaseKmpViewModel。
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseMviViewModel<State, Intent, Effect> protected constructor() : BaseKmpViewModel<State, Effect>(null as State)
