/*
 * Drives the deep-learning page by restoring a cached answer or building one from a streamed
 * reply, and by looking up videos for the answer's concept. Each streamed line goes through
 * handleLineJson, which appends the delta to answerBuffer, reparses the whole buffer and publishes
 * the result to entityLiveData. The done marker finishes the answer, caches it and, through
 * streamDone, makes later lines be ignored. Whenever an answer carries a concept,
 * loadGoogleSearchResult fetches videos, guarded by isFetchingVideos and the cached videos list,
 * and writes them to videosLiveData and into the current entity. The cache key depends on concept
 * and searchEnabled, so both must be set before loading or saving.
 */
package com.draratec.torralin.home.ask.advancelearning

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.ui2.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.repository.searchGoogle
import com.google.gson.reflect.TypeToken
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.entity.ChatListMessage
import com.caldazo.learning.entity.DeepGoogleEntity
import com.caldazo.learning.entity.DeepLearningEntity
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.model.Gpt35Response
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import logging.AppLogger

class AdvanceLearningViewModel : BaseViewModel() {
    var concept: String = ""
    var currentQuery: String = ""
    var searchEnabled = false
    var isLoadingMore = false
    var videos: List<DeepGoogleEntity>? = null
    /**
     * Sent with the HTML upload when a search yields no usable videos, both as a form field and
     * inside the file name.
     */
    var msgId = 0L
    var lastRequestTime: Long = 0L
    var msgIdLoadedAt = 0L

    /**
     * A streamed line starting with this ends the answer and makes handleLineJson finish and cache
     * it.
     */
    internal val doneMarker = "data: [DONE]"
    internal val logTag = "DeepLearning"

    /**
     * Returns true only when non-blank JSON parsed into an entity that was then published; the
     * test flag swaps the stored cache for a built-in sample answer.
     */
    fun loadCacheData(isTest: Boolean): Boolean {
        val json = if (isTest) {
            """
                {
                  "answers": "${'$'}\\boxed{\\textbf{(B)}\\ 1}${'$'}",
                  "concept": "Algebra, exponents, fractions.",
                  "loading": false,
                  "question": "If ${'$'}m=\\left(\\frac{p}{q}\\right)^{2}${'$'} and ${'$'}n=\\left(\\frac{q}{p}\\right)^{-2}${'$'}, what is the value of ${'$'}\\frac{m}{n} ?${'$'}\n(A.) -1\n(B.) 1\n(C.) ${'$'}\\left(\\frac{p}{q}\\right)^{2}${'$'}\n(D.) ${'$'}\\left(\\frac{p}{q}\\right)^{6}${'$'}",
                  "similarQuestions": [
                    "If ${'$'}x=\\left(\\dfrac{a}{b}\\right)^{2}${'$'} and ${'$'}z=\\left(\\dfrac{b}{a}\\right)^{-2}${'$'}, what is the value of ${'$'}\\frac{zx^3}{x^2z^4} ?${'$'}",
                    "If ${'$'}y=\\left(\\dfrac{m}{n}\\right)^{3}${'$'} and ${'$'}z=\\left(\\dfrac{n}{m}\\right)^3${'$'}, what is the value of ${'$'}\\frac{z}{y} ?${'$'}",
                    "If ${'$'}a+b=5${'$'} and ${'$'}2a-b=3${'$'}, what is the value of ${'$'}4a-b${'$'}?"
                  ],
                  "steps": [
                    "Simplify ${'$'}m${'$'} and ${'$'}n${'$'} separately.We have:${'$'}m=\\left(\\dfrac{p}{q}\\right)^{2}=\\dfrac{p^{2}}{q^{2}}${'$'}${'$'}n=\\left(\\dfrac{q}{p}\\right)^{-2}=\\left(\\dfrac{p}{q}\\right)^{2}=\\dfrac{p^{2}}{q^{2}}${'$'}Therefore, ${'$'}\\dfrac{m}{n}=\\dfrac{\\frac{p^{2}}{q^{2}}}{\\frac{p^{2}}{q^{2}}}=\\boxed{\\textbf{(B)}\\ 1}${'$'}."
                  ],
                  "videos": null
                }
            """.trimIndent()
        } else {
            UserManager.prefs.decodeString(cacheKey())
        }
        // Null and blank both count as no cache, so the caller gets false.
        if (json?.isNotBlank() != true) {
            return false
        }
        val entity: DeepLearningEntity? = runCatching {
            JsonCodec.gson().fromJson<DeepLearningEntity>(json, object : TypeToken<DeepLearningEntity>() {}.type)
        }
            .onFailure {
                AppLogger.error("JsonError: $json", it)
            }
            .getOrNull()
        if (entity != null) {
            entity.loading = false
            // Clears the fetch guard first so the video lookup below is not skipped because of a
            // lookup still marked as running.
            isFetchingVideos.set(false)
            if (entity.concept.isNotBlank()) {
                loadGoogleSearchResult(entity.concept, false)
            }
            entityLiveData.value = entity
            return true
        }
        return false
    }

    /**
     * Example: with concept empty and searchEnabled false the key is deep_learning_cache_false;
     * otherwise the concept's MD5 hex sits between prefix and flag, so one concept is cached
     * separately with search on and off.
     */
    internal fun cacheKey(): String {
        val conceptHashCode =  if (concept.isNotEmpty()) {
            EncryptUtils.encryptMD5ToString(concept.toByteArray())
        } else {
            ""
        }
        return "deep_learning_cache_$conceptHashCode$searchEnabled"
    }

    /**
     * Holds the raw text of every delta received so far; each line reparses all of it, not just
     * the new piece.
     */
    internal val answerBuffer = StringBuffer()
    internal val streamDone = AtomicBoolean(false)
    val entityLiveData: MutableLiveData<DeepLearningEntity> = MutableLiveData()
    val videosLiveData = MutableLiveData<List<DeepGoogleEntity>>()
    /**
     * The videos found for the concept as the chat's video message (type 12, its text base64-encoded, as the Ask page adds
     * it); none found, no message.
     */
    val learningMessages: LiveData<List<ChatListMessage>> = videosLiveData.map { videos ->
        val encoded = videos.orEmpty().map {
            it.copy(title = JsonCodec.encodeBase64(it.title), desc = JsonCodec.encodeBase64(it.desc), time = JsonCodec.encodeBase64(it.time),
                image = JsonCodec.encodeBase64(it.image), videoUrl = JsonCodec.encodeBase64(it.videoUrl), url = JsonCodec.encodeBase64(it.url))
        }
        if (encoded.isEmpty()) emptyList() else listOf(ChatListMessage(type = 12, videos = encoded))
    }
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * True while a video lookup runs; loadGoogleSearchResult returns at once while it is set.
     */
    val isFetchingVideos = AtomicBoolean(false)

    /**
     * Runs the stream loader for this model and suspends until it and any coroutines it starts in
     * this scope have finished.
     */
    suspend fun loadDeepLearningStreamData() = coroutineScope { with(LoadDeepLearningStreamData(this@AdvanceLearningViewModel)) { invoke() } }

    /**
     * With reset false, an earlier non-empty result is reused without a network call; an empty
     * result is fetched again on the next call.
     */
    fun loadGoogleSearchResult(concept: String, reset: Boolean) {
        if (isFetchingVideos.get()) {
            return
        }
        launchOnLifecycleScope {
            if (reset) {
                videos = null
            }
            if (videos?.isNotEmpty() == true) {
                //避免每次请求都是网络请求
                return@launchOnLifecycleScope
            }
            isFetchingVideos.set(true)
            // The finally clears the guard even when the lookup throws; the exception then skips
            // the LiveData updates below.
            videos = try {
                withContext(Dispatchers.IO) {
                    fetchGoogleVideos(concept)
                }
            } finally {
                isFetchingVideos.set(false)
            }
            videosLiveData.sendValue(videos)
            // The entity is changed in place and set again so its observers are notified of the
            // added videos.
            val value = entityLiveData.value
            if (value != null) {
                value.videos = videos.orEmpty().toMutableList()
                entityLiveData.value = value
            }
        }
    }

    /**
     * Sorts by ascending priority: image plus video URL first, image only next, the rest last;
     * sortedWith is stable, so ties keep the search order.
     */
    private class VideoPriorityComparator : Comparator<DeepGoogleEntity> {
        override fun compare(a: DeepGoogleEntity, b: DeepGoogleEntity): Int {
            val priorityA = getPriority(a)
            val priorityB = getPriority(b)
            return compareValues(priorityA, priorityB)
        }

        private fun getPriority(entity: DeepGoogleEntity): Int {
            val hasImage = !entity.image.isNullOrBlank()
            val hasVideoUrl = !entity.videoUrl.isNullOrBlank()
            return when {
                hasImage && hasVideoUrl -> 1
                hasImage -> 2
                else -> 3
            }
        }
    }

    /**
     * Returns up to three search videos that have a title and URL; when none qualify, it uploads
     * the page HTML and returns the server's videos instead. Example: five results, two lacking a
     * URL, leave three, ordered by VideoPriorityComparator.
     */
    private suspend fun fetchGoogleVideos(concept: String): List<DeepGoogleEntity> {
        val googleData = withContext(Dispatchers.IO) {
            searchGoogle(concept)
        }
        val videos = googleData.videos ?: emptyList()
        val htmlBytes = googleData.htmlBytes

        // 🎯 视频筛选
        val sorted = videos.filter { !it.title.isNullOrBlank() && !it.url.isNullOrBlank() }
            .sortedWith(VideoPriorityComparator())
            .take(3)
        if (sorted.isNotEmpty()) {
            return sorted
        }

        // 📤 上传 html 内容
        val currentMsgId = msgId
        val fileRequestBody = htmlBytes.toRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData(
            "file",
            "MsgId-$currentMsgId-index.html",
            fileRequestBody
        )

        val bodyMap = HashMap<String, RequestBody>().apply {
            put("msgId", currentMsgId.toString().toRequestBody("multipart/form-data".toMediaTypeOrNull()))
        }

        val result = QuavaRoRepository.api.uploadSearchHtml(
            QuavaRoRepository.getAuthorizationHeader(),
            bodyMap,
            part
        )
        return result.data.videos ?: emptyList()
    }

    companion object {
        /**
         * Handles one line of the stream. Setting a LiveData value must happen on the main thread
         * and withContext returns to the caller's dispatcher, so this has to be called on the main
         * thread.
         */
        @JvmStatic
        suspend fun handleLineJson(model: AdvanceLearningViewModel, line: String) {
            if (line.startsWith(model.doneMarker)) {
                model.streamDone.set(true)
                val content = model.answerBuffer.toString()
                val entity =
                    withContext(Dispatchers.IO) {
                        ParseStreamText(model, content)()
                    }
                entity.loading = false
                // Only an answer with steps and a non-blank answer is cached, so a partial parse
                // is never stored.
                if (entity.steps.isNotEmpty() && entity.answers.isNotBlank()) {
                    UserManager.prefs.encode(model.cacheKey(), AppUtils.toJson2(entity, false))
                }
                model.entityLiveData.value = entity
                return
            } else if (model.streamDone.get()) {
                return
            }
            // A line without data:, including an empty line, becomes an empty object whose missing
            // choices add nothing.
            val content = line.substringAfter("data:", "{}").trim()
            val response = Result.runCatching {
                JsonCodec.gson().fromJson<Gpt35Response>(content, object : TypeToken<Gpt35Response>() {}.type)
            }
                .onFailure {
                    AppLogger.error("JsonError: $content", it)
                }
                .getOrNull()
            // Parse failures and missing deltas append an empty string, leaving the buffer
            // unchanged.
            val resultContent = response?.choices?.firstOrNull()?.delta?.content
            model.answerBuffer.append(resultContent ?: "")
            // update entityLiveData.value
            val entity = withContext(Dispatchers.IO) {
                ParseStreamText(
                    model,
                    model.answerBuffer.toString()
                )()
            }
            // This check runs on every later line too; repeated lookups are stopped by
            // isFetchingVideos or the cached videos.
            if (entity.concept.isNotBlank() && entity.similarQuestions.isNotEmpty()) {
                model.loadGoogleSearchResult(entity.concept, false)
            }
            model.entityLiveData.value = entity
        }
    }

    /** A request for the deep dive is on its way. */
    val requesting = AtomicBoolean(false)
    /** The server refused the request for the user's limit: the page shows the limit. */
    val showLimit = MutableLiveData<Boolean>()

    /** The videos found for the concept (empty when the lookup failed). */
    val videosEvent get() = videosLiveData
}
