/*
 * Wraps TorraLinApi calls for bookmarks, history, favorites, templates, conversations, questions,
 * and paged or time-ranged item and entry lists. Each suspend function builds a Bearer header from
 * UserManager.syncUser() on every call and then forwards its arguments to the matching endpoint.
 * The api result is returned as it is, except in createConversation, which returns only the
 * response's data.
 */
package com.draratec.torralin.common.repository

import app.api.TorraLinApi
import app.torralin.api.RetrofitClient
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.network.api.AddBookmarkParam
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.network.api.SelectIdsParam

object BookmarkRepository {

    /**
     * This is a separate TorraLinApi service, built from the same RetrofitClient.retrofit that
     * ApiServiceHolder uses.
     */
    val api: TorraLinApi = RetrofitClient.retrofit
        .create(TorraLinApi::class.java)

    suspend fun addBookmark(ids: ArrayList<Long>, bookmarkType: Int) =
        run {
            // The header is rebuilt on each call, so this object caches no token.
            val token = "Bearer ${UserManager.syncUser()}"
            api.addBookmark(token, AddBookmarkParam(ids, bookmarkType))
        }

    suspend fun createConversation(body: CreateConversationBody) =
        run {
            val token = "Bearer ${UserManager.syncUser()}"
            // Only the data field is returned, not the whole response wrapper.
            api.createConversation(token, body).data
        }

    suspend fun selectHistoryIds(ids: ArrayList<Long>) =
        run {
            val token = "Bearer ${UserManager.syncUser()}"
            api.selectHistoryIds(token, SelectIdsParam(ids))
        }

    suspend fun selectFavoriteIds(ids: ArrayList<Long>) =
        run {
            val token = "Bearer ${UserManager.syncUser()}"
            api.selectFavoriteIds(token, SelectIdsParam(ids))
        }


    suspend fun fetchItems(type: Int, page: Int) =
        run {
            val token = "Bearer ${UserManager.syncUser()}"
            api.fetchItems(token, type, page)
        }

    suspend fun fetchQuestions(page: Int, pageSize: Int) =
        run {
            val token = "Bearer ${UserManager.syncUser()}"
            api.fetchQuestions(token, page, pageSize)
        }

    suspend fun fetchItemsInRange(type: Int, startTime: Long, endTime: Long) =
        run {
            val token = "Bearer ${UserManager.syncUser()}"
            // The argument order changes here: type comes last in the api call, after startTime
            // and endTime.
            api.fetchItemsInRange(token, startTime, endTime, type)
        }

    suspend fun fetchItemsPage(type: Int, page: Int) =
        run {
            val token = "Bearer ${UserManager.syncUser()}"
            api.fetchItemsPage(token, type, page)
        }

    suspend fun fetchEntriesInRange(type: Int, startTime: Long, endTime: Long) =
        run {
            val token = "Bearer ${UserManager.syncUser()}"
            // As in fetchItemsInRange, type is passed after the two time bounds.
            api.fetchEntriesInRange(token, startTime, endTime, type)
        }

    suspend fun fetchEntries(id: Int, page: Int) =
        run {
            val token = "Bearer ${UserManager.syncUser()}"
            api.fetchEntries(token, id, page)
        }

    suspend fun selectTemplateIds(ids: ArrayList<Long>) =
        run {
            val token = "Bearer ${UserManager.syncUser()}"
            api.selectTemplateIds(token, SelectIdsParam(ids))
        }

}
