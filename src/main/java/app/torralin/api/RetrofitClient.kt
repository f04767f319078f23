/*
 * Builds one shared Retrofit instance whose OkHttp client signs each request, passes it through
 * RetryInterceptor, logs traffic at the network level and parses responses with Gson. It also
 * lists API paths under the same base URL.
 */
package app.torralin.api

import app.network2.RetryInterceptor
import app.network2.SignatureInterceptor
import com.draratec.torralin.common.utils.DeveloperConfig
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(DeveloperConfig.releaseBaseUrl)
        .client(OkHttpClient.Builder().run {
            // The level is chosen once, when the object is first initialized, so turning developer
            // mode on later does not change logging for this client.
            val level = if (DeveloperConfig.isOpenDeveloperMode) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
            // OkHttp's built-in silent retry on connection failure is turned off for this client.
            retryOnConnectionFailure(false)
            // 签名
            addInterceptor(SignatureInterceptor())
            // 重试
            addInterceptor(RetryInterceptor())

            // 打印log 先加载的打印原始request 后加载的打印最后request (addNetworkInterceptor)
            networkInterceptors().add(HttpLoggingInterceptor().apply { this.level = level })
            // The call timeout spans the whole call, including work done by the interceptors, so
            // at 60 seconds it fires before the 90-second connect timeout can be reached.
            callTimeout(1, TimeUnit.MINUTES)
            connectTimeout(90, TimeUnit.SECONDS)
            readTimeout(1, TimeUnit.MINUTES)
            build()
        })
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build()

    val apiPaths = listOf(
        "/api/v1/chatbot/gpt3dot5",
        "/api/v1/chatbot/stream", // 对话
        "/api/v1/chatbot/flashcard",
        "/api/v1/file/parse", // 上传文件
        "/api/v1/chatbot/exercise",
        "/api/v1/chatbot/tutor-exercise", // AI导师
        "/api/v1/chatbot/tutor-exercise-options", // AI 导师答题
        "/api/v1/chatbot/summary",
        "/api/v1/chatbot/speech",
        "/api/v1/chatbot/classify",
        "/api/v1/ap/submit",
        "/api/v1/chatbot/exercise",
        "/api/v1/flashcard/exercise"
    )

}
