package com.draratec.torralin.common.audio.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import appcontext.AppContextHolder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

enum class PlayState { IDLE, PLAYING, STOPPED }

/** A playback's start and its end. */
enum class MediaPlaybackStatus { PLAYBACK_START, PLAYBACK_COMPLETED }

/** The answer's speech on the system's media player: loaded from a file, played when asked (at once, or as soon as it is loaded). */
class SpeechPlayer(private val onStatus: (MediaPlaybackStatus) -> Unit) {
    private val media = MediaPlayer().apply {
        setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
        setOnCompletionListener {
            // A spoken answer is done: the next play waits for the next answer's load.
            loaded = false
            playing = false
            onStatus(MediaPlaybackStatus.PLAYBACK_COMPLETED)
        }
    }
    private var loaded = false
    private var wanted = false

    @Volatile
    private var playing = false
    val isPlaying: Boolean get() = playing

    var volume = 1f
        set(value) {
            field = value
            media.setVolume(value, value)
        }

    @Synchronized
    fun load(path: String) {
        media.reset()
        media.setDataSource(path)
        media.prepare()
        loaded = true
        if (wanted) play()
    }

    @Synchronized
    fun play() {
        if (!loaded) {
            wanted = true
            return
        }
        wanted = false
        media.start()
        playing = true
        onStatus(MediaPlaybackStatus.PLAYBACK_START)
    }

    @Synchronized
    fun stop() {
        wanted = false
        if (loaded) media.stop()
        loaded = false
        playing = false
    }

    fun release() = media.release()
}

/** Takes and gives back the audio focus for the answer's speech. */
class AudioFocusHelper(context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var request: AudioFocusRequest? = null

    fun request(listener: AudioManager.OnAudioFocusChangeListener): Boolean {
        val focus = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT).setOnAudioFocusChangeListener(listener).build()
        request = focus
        return audioManager.requestAudioFocus(focus) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandon() {
        request?.let { audioManager.abandonAudioFocusRequest(it) }
        request = null
    }
}

/** The second voice page's player: the answer's speech, its focus, and its playback's start and end on [statusFlow]. */
class AudioPlayerManager {
    private val status = MutableSharedFlow<MediaPlaybackStatus>(extraBufferCapacity = 8)
    val statusFlow: SharedFlow<MediaPlaybackStatus> get() = status

    val player = SpeechPlayer { status.tryEmit(it) }
    val playState = MutableStateFlow(PlayState.IDLE)
    val focusHelper = AudioFocusHelper(AppContextHolder.appContext())

    /** Losing the focus for good stops the speech. */
    val focusListener = AudioManager.OnAudioFocusChangeListener { change ->
        if (change == AudioManager.AUDIOFOCUS_LOSS) player.stop()
    }

    /** Set once the speech was stopped: this round plays nothing more. */
    @Volatile
    var isFinished = false

    /** Whether the low-volume tip was shown. */
    var volumeTipShown = false

    /** The round's speech (a file) to play. */
    fun load(path: String) = player.load(path)

    fun release() {
        player.stop()
        player.release()
        focusHelper.abandon()
    }
}
