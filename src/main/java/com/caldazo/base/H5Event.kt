package com.caldazo.base

/** A message an H5 page posts to the native side: what happened (type) and its payload (data). */
data class H5Event<T>(
    val type: Int = 0,
    val data: T? = null
)
