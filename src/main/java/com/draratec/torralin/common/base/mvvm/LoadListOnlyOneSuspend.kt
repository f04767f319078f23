/*
 * Fetches the current page on the IO dispatcher and replaces items with it, without touching
 * loadState or appending.
 */
package com.draratec.torralin.common.base.mvvm

import com.draratec.torralin.common.kts.sendValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseListViewModel<Any>.loadListOnlyOneSuspend() {
    val body = withContext(Dispatchers.IO) {
        val start = (page - 1) * pageSize
        fetchPage(start, pageSize)
    }

    items.sendValue(adaptList(body))
}
