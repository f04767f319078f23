/*
 * Reads an OkHttp response body without consuming it. A JSON body that carries a code field is
 * wrapped in a BaseResponse, with the raw text kept as data. RetryInterceptor calls this twice on
 * the same response, so the body must stay readable.
 */
package app.network2

import com.draratec.torralin.common.network.response.BaseResponse
import okhttp3.Response
import org.json.JSONObject

/**
 * 响应解析工具类
 * 尝试将OKHttp的Response转换为BaseResponse
 */
object ResponseParser {

    /**
     * 尝试解析 Response 为 BaseResponse
     * 若无法解析或非 JSON 格式则返回 null
     */
    fun parseBaseResponse(response: Response): BaseResponse<String>? {
        val contentType = response.headers["Content-Type"]
        if (contentType.isNullOrBlank() || !contentType.contains("application/json")) {
            return null
        }

        val responseBody = response.body
        val mediaType = responseBody.contentType()
        // Falls back to UTF-8 when the content type names no charset.
        val charset = mediaType?.charset() ?: Charsets.UTF_8
        val source = responseBody.source()
        // Buffers the whole body and reads a clone, which leaves the original source unread so the
        // response can still be returned downstream.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer.clone()
        val responseStr = buffer.readString(charset)

        val json = try {
            JSONObject(responseStr)
        } catch (_: Throwable) {
            null
        } ?: return null

        // Without this check, a JSON body lacking code would pass through optInt as code 0.
        if (!json.has("code")) {
            return null
        }
        val code = json.optInt("code")
        val msg = json.optString("msg", "")
        return BaseResponse(code, responseStr, msg)
    }

}
