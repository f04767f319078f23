/*
 * Fetches a page through the subclass's fetchPage, runs it through adaptList and sends the result
 * to items; on error, loadState goes back to None. page is never advanced here, and pageSize stays
 * at 30.
 */
package com.draratec.torralin.common.base.mvvm

import androidx.lifecycle.MutableLiveData

import com.chad.library.adapter4.loadState.LoadState

import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.home.hub.studygroup.group.StudyGroupListViewModel

abstract class BaseListViewModel<T>: BaseViewModel() {
    val items: MutableLiveData<List<T>> = MutableLiveData()
    val loadState = MutableLiveData<LoadState>(LoadState.None)

    var page = 1
    val pageSize = 30

    fun reloadFromFirstPage() {
        page = 1
        loadPage()
    }

    fun loadPage() {
        // A StudyGroupListViewModel also resets loadState to None and page to 1 before each load,
        // so it always fetches the first page.
        if (this is StudyGroupListViewModel) {
            loadState.sendValue(LoadState.None)
            page = 1
            launchOnLifecycleScope(
                error = {
                    loadState.sendValue(LoadState.None)
                }
            ) {
                items.sendValue(adaptList(fetchPage(page, pageSize)))
            }
        } else {
            launchOnLifecycleScope(
                error = {
                    loadState.sendValue(LoadState.None)
                }
            ) {
                items.sendValue(adaptList(fetchPage(page, pageSize)))
            }
        }

    }

    /**
     * By default, the fetched list reaches items unchanged.
     */
    open fun adaptList(list: List<T>): List<T> {
        return list
    }

    abstract suspend fun fetchPage(page: Int, pageSize: Int): List<T>

}
