/*
 * Starts a new voice question on the view model by resetting timing, retry and answer state and
 * emptying the question, answer and suggestion lists. It creates a conversation on the IO
 * dispatcher when none exists. It then collects the streaming answer into a VoiceInputCollector.
 * Upload and network work runs on IO through flowOn, while collection stays in the caller's
 * context.
 */
package com.draratec.torralin.home.ask.voice

import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.api.CreateConversationBody
import com.draratec.torralin.common.repository.BookmarkRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

suspend fun VoiceViewModel.uploadSpeechFile(scope: CoroutineScope, path: String) {
    startTime = System.currentTimeMillis()
    elapsedMs = 0
    bytesSent = 0
    isUploadCancelled = false
    uploadJob?.cancel()
    uploadJob = null
    retryCount = 0
    answerStarted = false

    answerState().stopped.set(false)
    answerState().reset()
    pendingTexts.clear()
    answerCompleted.set(false)
    answerState().finished = false
    answerText.setLength(0)

    questionList.sendValue(listOf())
    answerList.sendValue(listOf())
    suggestionList.sendValue(listOf())

    // Zero means no conversation exists yet; the created id is kept, so later calls reuse it.
    if (convId == 0L) {
        // 确保在调用这个函数的时候，使用 withContext(Dispatchers.IO) 切换到 IO 线程
        convId = withContext(Dispatchers.IO) {
            // 在这里执行网络请求
            val createConversationBody = CreateConversationBody(false)
            BookmarkRepository.createConversation(createConversationBody).id
        }
    }

    uploadAndAskGptStream(path, this, scope)
        .flowOn(Dispatchers.IO)
        .catch { handleUploadAndAskGptError(it) }
        .collect(VoiceInputCollector(scope, this))
}
