/*
 * Loads one page into items, replacing them on page 1 and appending otherwise, then sets loadState
 * from the size of the page returned.
 */
package com.draratec.torralin.common.base.mvvm

import com.chad.library.adapter4.loadState.LoadState
import com.draratec.torralin.common.kts.sendValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseListViewModel<Any>.loadListByPageSuspend() {
    // 开启加载中
    loadState.value = if(page==1){ LoadState.None } else { LoadState.Loading }

    val body = withContext(Dispatchers.IO) {
        // Offset is zero-based: page 3 with pageSize 20 starts at 40.
        val start = (page - 1) * pageSize
        fetchPage(start, pageSize)
    }

    if (page == 1) {
        items.sendValue(adaptList(body))
    } else {
        // 使用可空的 value 并回退到空列表
        val current = items.value ?: emptyList<Any>()
        val merged = current.toMutableList().apply { addAll(body) }
        items.sendValue(adaptList(merged))
    }

    // A short page, say 7 of 20, ends pagination, while an empty first page leaves the state at
    // None.
    loadState.value = if(page == 1 && body.isEmpty()) LoadState.None else LoadState.NotLoading(endOfPaginationReached = body.size < pageSize)
}
