/*
 * Adds client identification headers and a signature header to every request before passing it on.
 * The identification headers are client type, version code, device id, timezone offset in seconds
 * and language. VerifyUtils computes the signature over the original request's method, path, query
 * and body bytes. If signing fails, the error is printed and the request proceeds without the
 * signature header.
 */
package app.network2

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.draratec.torralin.common.utils.AppActions
import com.draratec.torralin.common.utils.DeviceIdProvider
import com.draratec.torralin.verify.VerifyUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import java.util.Locale

class SignatureInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val client = chain as RealInterceptorChain
        val currentRequest = client.request()
        val newRequest = currentRequest.newBuilder()

        val locale = Locale.getDefault().language
        val currentHeaders = currentRequest.headers
        val newHeadersBuilder = currentHeaders.newBuilder()
        // add appends rather than replaces, so a header already on the request gains a second
        // value.
        newHeadersBuilder.add("client", "android")
        newHeadersBuilder.add("cversion", AppUtils.getAppVersionCode().toString())
        newHeadersBuilder.add("mid", DeviceIdProvider.getOrCreateAdId())
        val offsetSeconds = AppActions.getTimezoneOffsetSeconds()
        newHeadersBuilder.add("tzoffset", offsetSeconds.toString())

        var language = locale
        // An empty default-locale language becomes "en".
        if (language.isNullOrEmpty()) {
            language = Locale.ENGLISH.language
        }
        newHeadersBuilder.add("Accept-Language", language)

        try {
            newHeadersBuilder.add("X-Content-Security", computeSignature(currentRequest))
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Replaces the builder's headers with the original headers plus the added ones.
        newRequest.headers(newHeadersBuilder.build())

        val newRequestBuild = newRequest.build()
        return chain.proceed(newRequestBuild)
    }

    companion object {
        /**
         * A null body signs with null bytes, and a missing query signs as an empty string. Body
         * bytes come from writing the body into a fresh Buffer.
         */
        fun computeSignature(request: Request): String {
            val requestBody = request.body
            var requestBodyBytes: ByteArray? = null
            if (requestBody != null) {
                val bufferedSink = Buffer()
                requestBody.writeTo(bufferedSink)
                requestBodyBytes = bufferedSink.clone().readByteArray()
            }

            return VerifyUtils.sign(
                Utils.getApp(),
                request.method,
                request.url.toUri().path,
                request.url.toUri().query ?: "",
                requestBodyBytes
            )
        }
    }
}
