/*
 * Runs a configurable web search and parses the result page. The request URL, headers, query key,
 * extra params and result selectors come from JSON in the registry, or from AnswerReporter's
 * default when that entry is blank. The page is fetched synchronously through SearchResultParser's
 * client and parsed by SearchResultParser. Any failure yields an empty result list instead of an
 * exception.
 */
package com.draratec.torralin.common.repository

import com.draratec.torralin.common.config.GoogleSearchConfig
import com.caldazo.learning.entity.DeepGoogleData
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.jsoup.Jsoup
import app.registry.getRegistry
import com.caldazo.base.JsonCodec
import com.caldazo.learning.entity.DeepGoogleEntity
import utils.AnswerReporter
import java.util.Locale

/**
 * 谷歌搜素。
 */
suspend fun searchGoogle(content: String): DeepGoogleData {
    // Keeps its initial value until the response body has been read, so htmlBytes reflects the
    // fetched page only from that point on.
    var source = ""
    val result = runCatching<List<DeepGoogleEntity>> {
        //字符“+”由 url 构建器编码
        val searchText = content
        // 注册表中获取搜索规则
        val json = getRegistry().getString("google_search_config").ifBlank {
            AnswerReporter.defaultSearchConfig()
        }
        val searchConfig = JsonCodec.gson().fromJson(json, GoogleSearchConfig::class.java)
        // A config with no request section returns an empty list without any network call, as an
        // unparsable URL does below.
        val requestConfig = searchConfig.request ?: return@runCatching emptyList()
        val headers = LinkedHashMap<String, String>(requestConfig.headers ?: emptyMap())
        val params = LinkedHashMap<String, String>(requestConfig.params ?: emptyMap())
        val queryKey = (requestConfig.queryParam ?: "").ifBlank {
            "q"
        }
        // 构建 url 进行请求
        val httpUrl = (requestConfig.url ?: "").toHttpUrlOrNull() ?: return@runCatching emptyList()
        val urlBuilder = httpUrl.newBuilder()
        val requestBuilder = Request.Builder()
        // 添加请求头
        if (headers.isNotEmpty()) {
            for ((key, value) in headers.entries) {
                requestBuilder.addHeader(key.trim(), value.trim())
            }
        }
        // 自定义请求头，添加使用语言支持
        val locale = Locale.getDefault().language
        // Example: with a default language of de, the header is "de;q=0.8,en;q=0.2", and lr below
        // becomes "lang_de|lang_en".
        requestBuilder.addHeader("Accept-Language", "$locale;q=0.8,en;q=0.2")

        // 添加请求参数，搜索词添加在第一位
        urlBuilder.addQueryParameter(queryKey, searchText)
        if (params.isNotEmpty()) {
            // lr and tbs are added only when the config lists params.
            // 识别使用语言区域
            urlBuilder.addQueryParameter("lr", "lang_$locale|lang_en")
            // 使用语言为开头，+ 英文结尾
            urlBuilder.addQueryParameter("tbs", "lr:lang_$locale|lang_en")

            for ((key, value) in params.entries) {
                urlBuilder.addQueryParameter(key.trim(), value.trim())
            }
        }

        // 构建完成的 request
        val realRequest = requestBuilder
            .url(urlBuilder.build())
            .build()

        // execute() blocks the calling thread, and this suspend function does not switch
        // dispatchers itself.
        val response = SearchResultParser.syncLazy.newCall(realRequest).execute()
        val html = response.body!!.string()
        source = html

        val document = Jsoup.parse(html)
        // 执行结果分析
        SearchResultParser.parseSearchResults(document, searchConfig.selector ?: emptyMap())
    }
    // Every exception, including a null body, ends here: the trace is printed and the result falls
    // back to an empty list.
    result.exceptionOrNull()?.printStackTrace()
    return DeepGoogleData((result.getOrNull() ?: emptyList()).toMutableList()).apply {
        htmlBytes = source.toByteArray(Charsets.UTF_8)
    }
}
