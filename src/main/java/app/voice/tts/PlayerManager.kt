/*
 * Plays synthesized speech one sentence at a time, in index order. downloadTts fetches the audio
 * for a TTSTask on a worker thread, stores the task in taskMap under its index and calls play.
 * play starts the next index only once that task's file is complete. The MediaPlayer completion
 * listener clears isPlaying and calls play again, so playback walks through taskMap until
 * fullyQueued is set and the last stored index has been passed. A failed download is retried once
 * and then marked as an error, which play skips; more than three skips in a row end playback with
 * onComplete.
 */
package app.voice.tts

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import app.camera.pipeline.SwitchRunnable
import appcontext.AppContextHolder
import com.draratec.torralin.common.audio.record.AudioRecorderManager
import com.draratec.torralin.common.audio.record.RecordState
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.network.model.TTSBody
import com.draratec.torralin.common.repository.MathOrcRepository
import com.draratec.torralin.home.ask.voice.VoiceConversationActivity.VoiceCallback
import com.draratec.torralin.home.ask.voice.VoiceViewModel
import com.blankj.utilcode.util.FileUtils
import logging.AppLogger
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class PlayerManager {
    val isPlaying = AtomicBoolean(false)
    val isPaused = AtomicBoolean(false)
    var fullyQueued = false
    val  player: MediaPlayer = MediaPlayer()
    var currentIndex: Int = -1
    val  executor: ExecutorService = Executors.newFixedThreadPool(3)
    var  listener: VoiceCallback?=null
    val  pendingQueue = LinkedBlockingQueue<TTSTask>()
    /**
     * Keyed by sentence index; play only looks up currentIndex + 1, so playback waits at a missing
     * index until that sentence's download stores it.
     */
    val  taskMap = HashMap<Int,TTSTask>(10)
    /**
     * Counts consecutive errored sentences that were skipped; it returns to 0 whenever a sentence
     * starts, and onComplete receives skipCount > 3.
     */
    var skipCount = 0
    var retryCounter = 0
    var finished = false

    init {
        player.setOnCompletionListener(CompletionListener(this))
        executor.execute(SwitchRunnable(this, 10))
    }

    /**
     * isPaused is set even when nothing is playing, so play will not start the next sentence until
     * resume clears it.
     */
    fun pause() {
        try {
            if (isPlaying.get()) {
                player.pause()
            }
            isPaused.set(true)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun play() {
        AppLogger.tree.tag("PlayerManager-play").d("start play")

        if (interrupted.get()) return
        if (isPlaying.get() || finished) {
            AppLogger.tree.tag("PlayerManager-play").d("isPlaying index=$currentIndex")
            return
        }

        // With tasks 0..2 and index 2 already started, currentIndex is 2, 2 + 1 >= 3 holds, and
        // once fullyQueued is set the playback finishes.
        if (currentIndex + 1 >= taskMap.size && fullyQueued) {
            AppLogger.tree.tag("PlayerManager-play").d("playing all complete")
            finished = true
            if (listener != null) listener!!.onComplete(skipCount > 3)
            reset()
            player.stop()
            return
        }

        if (taskMap[currentIndex + 1] == null) {
            return
        }

        // Lets the catch block retry only if currentIndex already moved, so a sentence that fails
        // to play is skipped instead of retried forever.
        val startIndex = currentIndex

        try {
            val task = taskMap[currentIndex + 1]
            // A task that is neither complete nor errored is left alone; its own download calls
            // play again when it finishes.
            if (task != null && task.isComplete) {
                // Paused: nothing starts; before the first sentence it is also flagged on the view model
                if (isPaused.get()) {
                    if (currentIndex == -1 && listener != null) (listener!!.activity.viewModel as VoiceViewModel).playbackDone = true
                    return
                }

                currentIndex++
                if (currentIndex == 0) {
                    val manager = AppContextHolder.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                    val currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // For example, volume 4 of a maximum of 15 gives 26 percent, which triggers
                    // the toast.
                    val volumePercentage = (currentVolume.toFloat() / maxVolume * 100).toInt()
                    if (volumePercentage < 30) {
                        ToastUtils.showToast("The volume is too low, please turn it up.")
                    }
                }

                skipCount = 0

                // The player is reused for every sentence, so it must be reset before a new data
                // source can be set.
                player.reset()
                val attributes: AudioAttributes =
                    AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                player.setAudioAttributes(attributes)

                player.setDataSource(task.path)

                player.prepare()
                player.start()

                if (!isPlaying.get()) {
                    if (listener != null) listener!!.activity.updateRecordState(
                        RecordState.RESPONDING.value
                    )
                }

                listener?.onPlayIndex(currentIndex)

                isPlaying.set(true)
                AppLogger.tree.tag("PlayerManager-play").d("start play index=$currentIndex")
            } else if (task != null && task.isError) {
                // The errored index is consumed; playback ends when more than three errors occur
                // in a row or nothing is pending, otherwise the next index is tried by recursion.
                currentIndex++
                skipCount++
                if (skipCount > 3 || pendingQueue.size == 0) {
                    finished = true
                    if (listener != null) listener!!.onComplete(true)
                    reset()
                    player.stop()
                } else {
                    play()
                }
                AppLogger.tree.tag("PlayerManager-play").d("skip index=$currentIndex")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            isPlaying.set(false)
            AppLogger.tree.tag("PlayerManager-play").d("play error index=$currentIndex")
            if (currentIndex != startIndex) play()
        }
    }

    /**
     * 重置所有状态
     */
    @Synchronized
    fun reset() {
        currentIndex = -1
        isPlaying.set(false)
        fullyQueued = false
        // Deletes every cached audio file; finished is not cleared here, so play and downloadTts
        // keep returning early until it is cleared.
        FileUtils.deleteAllInDir(AudioRecorderManager.ttsCacheDir)
        skipCount = 0
        retryCounter = 0
        pendingQueue.clear()
        taskMap.clear()
    }

    fun downloadTts(task:TTSTask,delay:Long) {
        AppLogger.tree.tag("PlayerManager-tts").d("start tts")
        if (finished) {
            AppLogger.tree.tag("PlayerManager-tts").d("isComplete return")
            return
        }
        val index = task.index
        var sentence = task.sentence
        try {
            // A delay of 100 ms is passed when a failed download is retried.
            if(delay!=0L) Thread.sleep(delay)
            val path = task.path
            task.isDownloading = true

            AppLogger.tree.tag("PlayerManager-tts").d("语音转文字 index=$index $sentence")
            val header = MathOrcRepository.getAuthorizationHeader()
            val response = MathOrcRepository.api.textToSpeech(header, TTSBody(sentence)).execute()
            // A non-successful HTTP status becomes an IOException and goes down the retry path.
            if (!response.raw().isSuccessful) {
                task.isDownloading = false
                throw IOException(response.raw().message)
            }
            val file = File(path)
            file.deleteOnExit()
            file.parentFile?.mkdirs()
            file.createNewFile()

            val inputStream = response.body()?.byteStream() ?: throw IOException("inputStream error")
            inputStream.use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }

            task.isDownloading = false
            task.isComplete = true
            // The task is stored only after the file is fully written, so play never treats a
            // partially written file as ready.
            synchronized(this) { taskMap[index] = task }
            play()
            AppLogger.tree.tag("PlayerManager-tts").d("successful index=$index")

        } catch (e: Throwable) {
            e.printStackTrace()
            task.isDownloading = false
            AppLogger.tree.tag("PlayerManager-tts").d("tts error index=$index $sentence")
            task.retryCount++
            val retry = task.retryCount
            // The first failure raises retryCount to 1 and retries once; the second raises it to
            // 2, marks the task as errored and lets play skip it.
            if (retry>1) {
                synchronized(this) { taskMap[index] = task }
                task.isError = true
                play()
            } else {
                AppLogger.tree.tag("PlayerManager-tts").d("tts retry index=$index")
                // The retry runs recursively on the same worker thread after the 100 ms sleep.
                downloadTts(task,100)
            }
        }
    }

    /** Set while the answer is interrupted: nothing more is played. */
    val interrupted = AtomicBoolean(false)
    /**
     * stopped and isStopped both expose the same interrupted flag that play checks first.
     */
    val stopped get() = interrupted
    var isStopped: Boolean
        get() = interrupted.get()
        set(value) = interrupted.set(value)
    var waitingResponse = false
    val mediaPlayer get() = player
    /**
     * Reads and writes are delegated to the listener property.
     */
    var uiListener by ::listener

    /** Goes on after a pause: the current sentence, or the next one stored. */
    fun resume() {
        isPaused.set(false)
        // pause does not clear isPlaying, so a sentence paused midway continues with player.start.
        if (isPlaying.get()) player.start() else play()
    }
}

/** The next sentence follows when one has been played out. */
class CompletionListener(private val manager: PlayerManager) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        // Cleared first, because play returns at once while isPlaying is set.
        manager.isPlaying.set(false)
        manager.play()
    }
}
