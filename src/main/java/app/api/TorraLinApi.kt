/*
 * Retrofit service of suspend calls, each taking the caller's Authorization header value first and
 * returning a BaseResponse envelope. Writes are POSTs with a JSON @Body. Reads are GETs that
 * either page through results with page and pageSize, or select by a start/end Long range plus an
 * Int type code. The payload type differs per read: bookmarks, conversations, questions or
 * messages, so two reads with similar paths can return different shapes.
 */
package app.api

import com.draratec.torralin.common.network.api.AddBookmarkParam
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.network.api.CreateConversationResponse
import com.draratec.torralin.common.network.api.GetBookmarksResponse
import com.draratec.torralin.common.network.api.GetConversationsResponse
import com.draratec.torralin.common.network.api.GetMessagesResponse
import com.draratec.torralin.common.network.api.GetQuestionsResponse
import com.draratec.torralin.common.network.api.SelectIdsParam
import com.draratec.torralin.common.network.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** Conversations, questions and bookmarks of the signed-in user. */
interface TorraLinApi {

    @POST("/api/v1/createConversation")
    suspend fun createConversation(@Header("Authorization") authorization: String, @Body body: CreateConversationBody): BaseResponse<CreateConversationResponse>

    /**
     * This call and the three select*Ids calls below return BaseResponse<Any?>, so callers get
     * only the envelope and no typed payload.
     */
    @POST("/api/v1/addBookmark")
    suspend fun addBookmark(@Header("Authorization") authorization: String, @Body body: AddBookmarkParam): BaseResponse<Any?>

    @POST("/api/v1/selectHistoryIds")
    suspend fun selectHistoryIds(@Header("Authorization") authorization: String, @Body body: SelectIdsParam): BaseResponse<Any?>

    @POST("/api/v1/selectFavoriteIds")
    suspend fun selectFavoriteIds(@Header("Authorization") authorization: String, @Body body: SelectIdsParam): BaseResponse<Any?>

    @POST("/api/v1/selectTemplateIds")
    suspend fun selectTemplateIds(@Header("Authorization") authorization: String, @Body body: SelectIdsParam): BaseResponse<Any?>

    /**
     * Paging is sent as the page number and page size query values; which page number counts as
     * the first is not fixed by this interface.
     */
    @GET("/api/v1/fetchItems")
    suspend fun fetchItems(@Header("Authorization") authorization: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int): BaseResponse<GetBookmarksResponse>

    @GET("/api/v1/fetchItemsPage")
    suspend fun fetchItemsPage(@Header("Authorization") authorization: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int): BaseResponse<GetConversationsResponse>

    @GET("/api/v1/fetchQuestions")
    suspend fun fetchQuestions(@Header("Authorization") authorization: String, @Query("page") page: Int, @Query("pageSize") pageSize: Int): BaseResponse<GetQuestionsResponse>

    /**
     * Range reads take start and end as Long query values plus an Int type code instead of paging
     * values.
     */
    @GET("/api/v1/fetchItemsInRange")
    suspend fun fetchItemsInRange(@Header("Authorization") authorization: String, @Query("start") start: Long, @Query("end") end: Long, @Query("type") type: Int): BaseResponse<GetConversationsResponse>

    /**
     * Takes the item id and a page number but no page size, unlike the other paged reads.
     */
    @GET("/api/v1/fetchEntries")
    suspend fun fetchEntries(@Header("Authorization") authorization: String, @Query("id") id: Int, @Query("page") page: Int): BaseResponse<GetMessagesResponse>

    @GET("/api/v1/fetchEntriesInRange")
    suspend fun fetchEntriesInRange(@Header("Authorization") authorization: String, @Query("start") start: Long, @Query("end") end: Long, @Query("type") type: Int): BaseResponse<GetMessagesResponse>
}
