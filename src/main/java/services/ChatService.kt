package services

import com.draratec.torralin.common.network.model.Gpt3dot5Body
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.Streaming

/** The chat endpoints: a question goes out and the answer comes back as a stream of "data:" lines. */
interface ChatService {

    @Streaming
    @POST("/api/v1/chatbot/gpt3dot5")
    fun chat(@Header("Authorization") authorization: String, @Query("gpt4") gpt4: String, @Query("energy") energy: Long?, @Query("lang") lang: String?, @Body body: Gpt3dot5Body): Call<ResponseBody>

    @Streaming
    @POST("/api/v1/verifiedChat")
    fun verifiedChat(@Header("Authorization") authorization: String, @Query("gpt4") gpt4: String, @Query("energy") energy: Long?, @Query("lang") lang: String?, @Body body: Gpt3dot5Body): Call<ResponseBody>

    @Streaming
    @POST("/api/v1/chatbot/gpt3dot5")
    fun chatInScene(@Header("Authorization") authorization: String, @Header("x-scene") scene: String?, @Header("x-scene-id") sceneId: Long?, @Header("x-source") source: String?, @Body body: Gpt3dot5Body): Call<ResponseBody>

    @Streaming
    @GET("/api/v1/chatbot/stream")
    suspend fun streamChat(@Header("Authorization") authorization: String, @Query("streamId") streamId: String): Response<ResponseBody>

    /** Voice mode (the second voice page): the turn's recording or text goes up; the answer comes back as named events. */
    @Streaming
    @Multipart
    @POST("/api/v1/chatbot/voiceChat")
    fun voiceChat(
        @Header("Authorization") authorization: String,
        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part?,
    ): Call<ResponseBody>
}
