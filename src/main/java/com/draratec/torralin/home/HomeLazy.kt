package com.draratec.torralin.home

/** A lazy value for the main thread alone (no locking). */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
