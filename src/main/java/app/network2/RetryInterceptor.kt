/*
 * Intercepts each request. It fails fast when offline, then makes up to three attempts on
 * exceptions or business code 1039. If the JSON body carries a code outside 200..299, it runs
 * code-specific side effects and throws an ApiError. ResponseParser reads a cloned buffer, so the
 * same response can be parsed after the loop and still be returned.
 */
package app.network2

import app.api.ApiError
import app.torralin.api.RetrofitClient
import bundles.BundleBuilder
import com.aleyn.router.LRouter
import com.blankj.utilcode.util.NetworkUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.strings.R
import appcontext.AppContextHolder
import util.StringResolver
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException
import java.net.SocketTimeoutException

class RetryInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // 0. 网络不可用直接抛异常
        if (!NetworkUtils.isConnected()) {
            throw IOException(StringResolver.getString(R.string.net_work_error, null))
        }

        var request = (chain as RealInterceptorChain).request()
        val request2 = request.newBuilder().build()
        val path = request2.url.encodedPath

        var lastException: Exception? = null
        var response: Response? = null
        var retryCount = 0

        while (retryCount < 3) {
            try {
                // Closing and clearing the previous response first means a proceed that throws
                // leaves response null, which the check after the loop treats as total failure.
                response?.close()
                response = null
                response = chain.proceed(request2)

                val baseResponse = ResponseParser.parseBaseResponse(response)

                // 业务层面需要重试
                if (baseResponse != null && baseResponse.code == 1039) {
                    // Throwing sends 1039 down the exception path, but response stays assigned.
                    // After three 1039 replies, the last reply therefore reaches ApiError handling
                    // instead of the "Request fail" exception.
                    throw IOException("Business data need retry: $path")
                }
            } catch (e: Exception) {
                lastException = e

                // 超时直接抛出
                if (e is SocketTimeoutException) {
                    throw e
                }
                // 列表中的接口与文件上传请求不重试
                if (!RetrofitClient.apiPaths.contains(path) && request2.body !is MultipartBody) {
                    Thread.sleep(100L)
                    retryCount++
                    continue
                }
            }
            break
        }

        // 重试多次仍然失败
        if (response == null) {
            // Also reached after the first non-retryable exception; lastException becomes the
            // cause.
            throw IOException("Request fail: $path", lastException)
        }

        // Bodies that are not JSON or carry no code are returned untouched.
        val baseResponse = ResponseParser.parseBaseResponse(response)
            ?: return response

        val status = baseResponse.code

        // 如果业务状态码表示成功（例如 200）直接返回原始 response
        if (status in 200..299) {
            return response
        }

        // 业务状态码非 2xx 时统一处理为 ApiError
        val msg = baseResponse.msg
        val apiError = ApiError(msg).apply {
            originalJson = baseResponse.data as String
            this.responseCode = baseResponse.code
            this.responseMsg = baseResponse.msg
        }

        when (apiError.responseCode) {
            // Cannot occur here, because the 200..299 range check above has already returned.
            200 -> {}
            1047 -> {
                AnalyticsReporter.reportAdjustEvent(
                    "superai_runout",
                    emptyMap(),
                    "wmi1zo"
                )
            }

            1013 -> {
                ToastUtils.showToast(StringResolver.getString(R.string.login_kick_out, null))
                val navBundle = BundleBuilder.build()
                // Signs out before routing to login with an empty source, on the current activity.
                UserManager.signOut()
                LRouter.build("/quavaro/Login")
                    .flatBundle(navBundle)
                    .withString("source", "")
                    .navigation(AppContextHolder.currentActivity(), LoginKickOutCallback())
            }

            1069 -> {
                // Posts to the main thread because this runs on the OkHttp call thread and the
                // dialog touches UI.
                ToastUtils.runOnMainThread(ShowDailyLimitTask(0))
            }

            401 -> {
                ToastUtils.showToast("Login Expired, Please login again")

                val navBundle = BundleBuilder.build()
                UserManager.signOut()

                LRouter.build("/quavaro/Login")
                    .flatBundle(navBundle)
                    .withString("source", "")
                    .navigation(AppContextHolder.currentActivity(), LoginExpiredCallback())
            }
        }

        // Every non-2xx business code ends here after its side effect. Callers receive an ApiError
        // carrying the raw JSON, the code and the message.
        throw apiError
    }
}
