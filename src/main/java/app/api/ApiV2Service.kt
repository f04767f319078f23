/*
 * Retrofit service whose suspend calls each take the Authorization header value from the caller
 * and return the server's reply wrapped in BaseResponse, so every caller must supply that header
 * string itself.
 */
package app.api

import com.draratec.torralin.common.network.model.QuotaResponse
import com.draratec.torralin.common.network.response.BaseResponse
import com.draratec.torralin.common.network.response.FillCodeResponse
import com.draratec.torralin.common.network.response.GetCodeResponse
import com.draratec.torralin.common.network.response.GetRewardsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** Quota and invite endpoints. */
interface ApiV2Service {

    @GET("/api/v1/getQuota")
    suspend fun getQuota(@Header("Authorization") authorization: String): BaseResponse<QuotaResponse>

    @GET("/api/v1/getInviteCode")
    suspend fun getInviteCode(@Header("Authorization") authorization: String): BaseResponse<GetCodeResponse>

    /**
     * The payload type is nullable, so a successful envelope may still carry no rewards object.
     */
    @GET("/api/v1/getRewards")
    suspend fun getRewards(@Header("Authorization") authorization: String): BaseResponse<GetRewardsResponse?>

    /**
     * The code is sent as a query parameter of this POST; no request body is sent.
     */
    @POST("/api/v1/fillInviteCode")
    suspend fun fillInviteCode(@Query("code") code: String, @Header("Authorization") authorization: String): BaseResponse<FillCodeResponse>
}
