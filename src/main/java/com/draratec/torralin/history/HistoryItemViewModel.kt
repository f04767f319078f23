/*
 * Holds the LiveData state for a history list (items, bookmarked items, select-all, loading and
 * empty flags, paging) and turns actions on selected entries into HistoryRepository calls. Each
 * suspend action maps the entities to their ids, calls the repository and returns those same ids,
 * and historyType picks between the conversation and question variants.
 */
package com.draratec.torralin.history

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.repository.HistoryRepository
import com.caldazo.history.entity.HistoryEntity
import model.HistoryType

class HistoryItemViewModel : BaseViewModel() {
    val historyItems = MutableLiveData<List<HistoryEntity>>()
    val bookmarkedItems = MutableLiveData<List<HistoryEntity>>()
    val selectAll = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData(false)
    val isEmpty = MutableLiveData(false)
    var hasMore = false

    var historyType: Int = 0

    var page: Int = 1
    val pageSize = 10

    override fun onViewCreated() {

    }

    suspend fun addToBookmarks(items: List<HistoryEntity>) : List<Long> {
        val ids = items.map { it.id }
        // A historyType of 0 bookmarks the entries with the conversation code, and any other
        // value, not only 1, sends the question code.
        HistoryRepository.addBookmarks(
            ids,
            if (historyType == 0) HistoryType.CONVERSATION.code() else HistoryType.QUESTION.code()
        )
        return ids
    }

    suspend fun deleteHistory(items: List<HistoryEntity>) : List<Long>{
        val ids = items.map { it.id }
        // Only 0 and 1 are handled here; for any other historyType nothing is deleted, but the ids
        // are still returned.
        when (historyType) {
            0 -> {
                HistoryRepository.deleteConversations(ids)
            }
            1 -> {
                HistoryRepository.deleteQuestions(ids)
            }
        }
        return ids
    }

    suspend fun removeBookmarks(items: List<HistoryEntity>) : List<Long>{
        val ids = items.map { it.id }
        HistoryRepository.removeBookmarks(ids)
        return ids
    }

}
