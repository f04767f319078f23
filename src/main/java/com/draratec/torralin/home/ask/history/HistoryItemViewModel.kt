/*
 * Holds the paging and selection state for one history list. loadHistoryItems stores the type and
 * page, then runs LoadHistoryItem on the lifecycle scope with this view model. Each delete method
 * maps entities to ids, passes them to a BookmarkRepository call and returns the same ids.
 */
package com.draratec.torralin.home.ask.history

import androidx.lifecycle.MutableLiveData
import api.ApiType
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.repository.BookmarkRepository
import com.caldazo.history.entity.HistoryEntity
import ocr.OcrMode

class HistoryItemViewModel : BaseViewModel() {

    /**
     * Overwritten by loadHistoryItems; 0 and 1 choose the repository call in deleteHistoryItems
     * and the API type in deleteHistoryByType.
     */
    var historyType = 0
    var isSelectionMode = false

    /** The item the screen acts on (the long-tapped one). */
    @JvmField
    var itemId = 0L

    override fun onViewCreated() {

    }

    val conversations = MutableLiveData<List<HistoryEntity>>()
    val questions = MutableLiveData<List<HistoryEntity>>()
    val selectAllEvent = MutableLiveData<Boolean>()
    val selectMode = MutableLiveData(false)
    val selectedAll = MutableLiveData(false)
    var pageIndex = 1
    val pageSize = 10

    /** Loads page [index] of the [type] list into [conversations] (page 1 replaces it). */
    fun loadHistoryItems(type: Int, index: Int) {
        historyType = type
        pageIndex = index
        // Type and page are stored before the launch, so the loader reads the values for this
        // request.
        launchOnLifecycleScope { LoadHistoryItem.loadHistoryItem(this@HistoryItemViewModel) }
    }

    suspend fun deleteHistoryItems(list: List<HistoryEntity>): List<Long> {
        val ids = ArrayList(list.map { it.id })
        // Any type other than 0 or 1 makes no repository call, yet the ids are still returned.
        when (historyType) {
            0 -> BookmarkRepository.selectHistoryIds(ids)
            1 -> BookmarkRepository.selectFavoriteIds(ids)
        }
        return ids
    }

    suspend fun deleteAllHistory(list: List<HistoryEntity>): List<Long> {
        // Unlike the other delete methods, this ignores historyType.
        val ids = ArrayList(list.map { it.id })
        BookmarkRepository.selectTemplateIds(ids)
        return ids
    }

    suspend fun deleteHistoryByType(list: List<HistoryEntity>): List<Long> {
        val ids = ArrayList(list.map { it.id })
        // Only type 0 maps to CONVERSATION; every other type, including 2 and 3, maps to QUESTION.
        val type = if (historyType == 0) ApiType.CONVERSATION.code() else ApiType.QUESTION.code()
        BookmarkRepository.addBookmark(ids, type)
        return ids
    }

    companion object {

        /**
         * True when the string equals the code of any of the eight listed OcrMode values; the list
         * is rebuilt on every call.
         */
        fun isSpecialType(type: String) = type in listOf(
            OcrMode.MATH.code(), OcrMode.MATH2.code(),
            OcrMode.MATH3.code(), OcrMode.GEOMETRY.code(), OcrMode.GENERAL.code(),
            OcrMode.SIMILAR.code(), OcrMode.SIMILAR2.code(),
            OcrMode.EXPERT.code()
        )
    }
}
