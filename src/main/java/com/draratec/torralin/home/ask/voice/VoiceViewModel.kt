/*
 * Turns a streamed chat answer into spoken sentences and screen lists. handleLineJson takes one
 * stream line at a time and appends each delta's content to answerBuffer until the "data: [DONE]"
 * line flips startedOrTwo, after which lines are read as message-id responses. parseByLine
 * re-parses the whole buffer on every call, posting cards, concept bubbles and content sentences
 * to LiveData. It queues text-to-speech tasks on the shared PlayerManager, using its retryCounter
 * as the count of sentences already queued. stopSpeaking and onCleared tear down the player, the
 * job and the caches.
 */
package com.draratec.torralin.home.ask.voice

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.audio.record.AudioRecorderManager
import com.draratec.torralin.common.audio.record.RecordState
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.home.ask.advancelearning.AnswerSectionParser
import com.draratec.torralin.home.ask.main.ChatContextStore
import com.google.gson.reflect.TypeToken
import com.caldazo.base.JsonCodec
import com.caldazo.chatview.entity.ChatListMessage
import livedata.LiveEventData
import ext.orZero
import app.model.Gpt35MsgIdResponse
import app.model.Gpt35Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import logging.AppLogger
import okhttp3.ResponseBody
import retrofit2.Call
import app.voice.tts.PlayerManager
import app.voice.tts.TTSTask as TtsTask
import com.blankj.utilcode.util.FileUtils
import logging.AppLogger as LogHelper
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Any parse exception is logged with the raw JSON and turned into null, so a malformed stream line
 * yields null rather than throwing.
 */
private inline fun <reified T> safeParseObj(json: String): T? =
    runCatching {
        JsonCodec.instance().fromJson(json, object : TypeToken<T>() {}.type) as T?
    }.onFailure {
        LogHelper.error("JsonError: $json", it)
    }.getOrNull()

class VoiceViewModel : BaseViewModel() {
    val questionLengthLive = LiveEventData<Int>()
    var currentMessage: ChatListMessage? = null
    var msgId: Long = 0
    var isDone = false
    var startTime: Long = 0
    var waitingTime: Long = 0
    var answerLength: Int = 0
    var reported = false
    var selectedIndex = 0
    val flagLive = MutableLiveData<Boolean>()
    var job: Job? = null
    val stateLive = MutableLiveData<Int>()

    val playerManager: PlayerManager by lazy { PlayerManager() }
    var pendingJob: Job? = null

    val cardsLive = MutableLiveData<List<VoiceCard>>()
    val bubblesLive = MutableLiveData<List<VoiceConcept>>()
    val contentLive = MutableLiveData<List<String>>()
    // Grows with each delta; parseByLine always gets the whole text so far, not just the new
    // piece.
    val answerBuffer = StringBuffer()
    // False while deltas stream; set true on the done line, after which lines are parsed for a
    // message id and deltas are ignored.
    val startedOrTwo = AtomicBoolean(false)
    val doneLine = "data: [DONE]"

    // Maps a card's refUrl to its link title; parseByLine fills entries that are still missing and
    // reads them on later parses.
    val linkTitles = HashMap<String, String>()

    var agentName = "answer-ai"
    var streamCall: Call<ResponseBody>? = null
    var lastText: String? = null
    var convId: Long = 0

    suspend fun handleLineJson(text: String) {
        AppLogger.tag("VoiceViewModel")
        AppLogger.debug("line = $text")
        if (startedOrTwo.get()) {
            // A line without "data:" becomes "{}", which parses to an empty object instead of
            // failing.
            val jsonText = text.substringAfter("data:", "{}").trim()
            val response = safeParseObj<Gpt35MsgIdResponse>(jsonText)
            // orZero gives 0 when parsing failed, and reportWaitingTime then returns early.
            this.msgId = response?.msgId.orZero()

            reportWaitingTime()

            // answerLength is set when the done line is handled, so after that the status code is
            // posted only if the answer text was empty.
            if (answerLength == 0) {
                sendValue(questionLengthLive, response?.status?.code.orZero())
            }
        }
        // The done line marks the player's queue as fully queued and records the question and then
        // the answer in history. It then runs a final parse with isDone true so the last sentence
        // is queued too.
        if (text.startsWith(doneLine)) {
            playerManager.fullyQueued = true
            startedOrTwo.set(true)

            currentMessage?.let {
                ChatContextStore.addToHistory(it, false, agentName)
                ChatContextStore.addToHistory(
                    ChatListMessage(answerBuffer.toString()), false, agentName
                )
            }
            AppLogger.tag("VoiceViewModel")
            AppLogger.debug("GPT 返回结果：\n$answerBuffer")
            parseByLine(answerBuffer.toString(), true)
            answerLength = answerBuffer.toString().length
            return
        }

        // Example: 'data: {"choices":[{"delta":{"content":"Hi"}}]}' gives the JSON after the
        // prefix, and "Hi" is appended to the buffer.
        val jsonText2 = text.substringAfter("data:", "{}").trim()
        if (!startedOrTwo.get()) {
            val content = safeParseObj<Gpt35Response>(jsonText2)?.choices?.firstOrNull()?.delta?.content
            // A missing content appends nothing, but the buffer is still re-parsed.
            val fullText = answerBuffer.append(content.orEmpty()).toString()
            parseByLine(fullText, false)
        }
    }

    suspend fun parseByLine(fullText: String, isDone: Boolean) {
        val sections = AnswerSectionParser.parseSections(fullText)
        val contentElements: List<String> = sections["content"] ?: emptyList()
        val bubbleElements: List<String> = sections["bubble"] ?: emptyList()
        val cardElements: List<String> = sections["card"] ?: emptyList()

        val contentValues: MutableList<String> = mutableListOf()
        val bubbleConcepts: MutableList<VoiceConcept> = mutableListOf()
        val bubbleValues: MutableList<String> = mutableListOf()
        val cardValues: MutableList<VoiceCard> = mutableListOf()

        var itemIndex = 0
        // Cards without an image, and repeats of the same title and refUrl, are dropped. itemIndex
        // still counts every element, so a kept card's index is its position in the section.
        // Example: elements [unparsable, A, A again] keep only A, with index 1.
        cardElements.forEach { s ->
            safeParseObj<VoiceCard>(s)?.let {
                val find =
                    cardValues.firstOrNull { hit -> hit.title == it.title && hit.refUrl == it.refUrl }
                if (it.imageUrl.isNotEmpty() && find == null) {
                    // Empty until the refUrl has an entry in linkTitles.
                    val linkTitle = linkTitles[it.refUrl] ?: ""
                    cardValues.add(it.copy(index = itemIndex, linkTitle = linkTitle))
                }
            }
            itemIndex++
        }
        sendValue(cardsLive, cardValues)

        AppLogger.tag("VoiceViewModel-card")
        AppLogger.debug("bubbleValues")
        itemIndex = 0
        // Bubbles are deduplicated by text, and the one whose position equals selectedIndex is
        // active. Positions count duplicates: ["x","x","y"] with selectedIndex 2 makes "y" active
        // with index 2.
        bubbleElements.forEach { s ->
            if (!bubbleValues.contains(s)) {
                bubbleValues.add(s)
                val choose = selectedIndex == itemIndex
                bubbleConcepts.add(VoiceConcept(itemIndex, s, choose))
            }
            itemIndex++
        }
        sendValue(bubblesLive, bubbleConcepts)

        contentElements.forEach { s ->
            contentValues.add(s)
        }
        sendValue(contentLive, contentValues)

        with(playerManager) {
            // Enters only when there are sentences and either the answer is final or the sentence
            // count differs from retryCounter.
            if (!contentValues.isNullOrEmpty() && (isDone || retryCounter != contentValues.size)) {
                if (isDone) {
                    // On the final pass, both checks skip queuing when the last sentence is
                    // already the last pending task or is already held in taskMap under
                    // retryCounter.
                    if (pendingQueue.isNotEmpty() && pendingQueue.last().sentence == contentValues.last()) {
                        return@with
                    }
                }
                if (isDone) {
                    if (taskMap[retryCounter] != null && taskMap[retryCounter]?.sentence == contentValues.last()) {
                        return@with
                    }
                }
                // Example: while streaming with 3 sentences and retryCounter 0, sentences 0 and 1
                // are queued and retryCounter becomes 2; the final pass queues sentence 2.
                for (index in retryCounter until contentValues.size) {
                    // While streaming, the last sentence may still be incomplete
                    if (!isDone && index == contentValues.size - 1) {
                        break
                    }
                    retryCounter++
                    val task = TtsTask(
                        contentValues[index],
                        index,
                        File(AudioRecorderManager.ttsCacheDir + "/tts_" + index + ".mp3").absolutePath
                    )
                    AppLogger.tag("PlayerManager-add")
                    AppLogger.debug("add task: ${contentValues[index]} index=$index")
                    pendingQueue.offer(task)
                }
            }
        }

        // Returns when no card list has been posted yet. Otherwise each card with an image and a
        // refUrl not yet cached gets its refUrl stored as its own title, and later parses use that
        // as linkTitle.
        val list = cardsLive.value ?: return
        list.forEach { card ->
            if (card.imageUrl.isNotEmpty() && card.refUrl.isNotEmpty()) {
                val find = linkTitles[card.refUrl]
                if (find == null) {
                    val refUrl = card.refUrl
                    withContext(Dispatchers.IO) {
                        linkTitles[refUrl] = refUrl
                    }
                }
            }
        }
    }

    // Needs both msgId and waitingTime to be nonzero, and the reported flag makes later calls
    // return early.
    fun reportWaitingTime() {
        if (msgId == 0L || waitingTime == 0L) return
        if (reported) return
        reported = true
        val params = mutableMapOf<String, String>()
        params["msg_id"] = msgId.toString()
        // Sends 0 when there is no current message or question.
        params["question_length"] = currentMessage?.question?.length.orZero().toString()
        params["waiting_time"] = waitingTime.toString()
        params["answer_length"] = answerLength.toString()
        params["conv_id"] = convId.toString()
        AnalyticsReporter.report("voice_waiting_time", params)
    }

    // Player errors are caught and printed, so the job is still cancelled and the state still goes
    // back to START_SPEAKING.
    fun stopSpeaking() {
        AudioRecorderManager.stopRecording(false)
        val player = playerManager
        val mediaPlayer = player.mediaPlayer
        try {
            if (mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            player.isStopped = true
            player.reset()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Cancels only when a job exists and is not already cancelled.
        if (job?.isCancelled == false) {
            job?.cancel()
        }
        sendValue(stateLive, RecordState.START_SPEAKING.value)
    }

    // Releases the media player, empties both task stores, shuts the executor and deletes the TTS
    // and audio cache directories before cancelling the job.
    override fun onCleared() {
        super.onCleared()
        val player = playerManager
        val mediaPlayer = player.mediaPlayer
        try {
            mediaPlayer.stop()
            mediaPlayer.release()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        player.pendingQueue.clear()
        player.taskMap.clear()
        player.executor.shutdown()
        FileUtils.delete(AudioRecorderManager.ttsCacheDir)
        FileUtils.delete(AudioRecorderManager.audioCacheDir)
        AudioRecorderManager.stopRecording(true)
        job?.cancel()
        job = null
        launchOnLifecycle {
            answerBuffer.setLength(0)
            linkTitles.clear()
        }
    }

    // The screen's names for the turn's state, the player and the parsed answer.
    val status get() = stateLive
    val pauseState get() = flagLive
    val uiEvent get() = questionLengthLive
    val cards get() = cardsLive
    val concepts get() = bubblesLive
    val sentences get() = contentLive
    val voiceManager get() = playerManager
    fun answerState() = playerManager
    val isPlaying get() = playerManager.isPlaying.get()
    // These delegate to the property references, so reads and writes go straight to agentName,
    // currentMessage and job.
    var agent by ::agentName
    val contextKey get() = agentName
    var voiceMessage by ::currentMessage
    val answerText get() = answerBuffer
    val answerCompleted get() = startedOrTwo
    val pendingTexts get() = playerManager.pendingQueue
    val questionList get() = cardsLive
    val answerList get() = contentLive
    val suggestionList get() = bubblesLive
    val titleCache get() = linkTitles
    var respondingJob by ::job

    /** Concepts of the sentence being spoken, for the concept row. */
    val pageCards = MutableLiveData<List<VoiceConcept>>()
    var playbackDone = false
    var currentIndex = 0
    var requestTime = 0L
    var responseTime = 0L
    var uploadJob: Job? = null
    var chatResponse: retrofit2.Response<ResponseBody>? = null
    val responseCall get() = chatResponse
    var elapsedMs = 0L
    var bytesSent = 0L
    var isUploadCancelled = false
    var retryCount = 0
    var answerStarted = false
    var lastScrolledText: String? = null
    var autoScrollJob: Job? = null

    /** Uploads the recorded turn and streams the answer; the player speaks it sentence by sentence. */
    fun uploadSpeech(path: String) {
        // Only one upload runs at a time: a call made while the current job is active is ignored.
        if (job?.isActive == true) return
        requestTime = System.currentTimeMillis()
        // On failure the state goes back to START_SPEAKING, and job holds the launched coroutine
        // so the guard above and stopSpeaking can see it.
        job = launchOnLifecycleScope(error = { sendValue(stateLive, RecordState.START_SPEAKING.value) }) {
            uploadSpeechFile(this, path)
        }
    }

    /** Stops the answer being spoken or awaited; the next turn starts listening. */
    fun stopResponding() {
        // Launches the quiet close as a coroutine, then stops playback and cancels the job right
        // away.
        closeQuietlyJob()
        stopSpeaking()
    }

    private fun closeQuietlyJob() = launchOnLifecycle { closeQuietlyCoroutine() }

    /** Listening goes on: a paused turn is resumed. */
    fun startListening() = flagLive.sendValue(false)

    // Both values are sent as strings, together with the conversation id.
    fun reportResponseTime() = AnalyticsReporter.logEvent("voice_response_time", mapOf("response_time" to "$responseTime", "conv_id" to "$convId"))
}
