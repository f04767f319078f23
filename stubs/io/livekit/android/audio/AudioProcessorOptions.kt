// Stand-in for livekit-android (native WebRTC, not loadable here): audio processors around capture and playback.
package io.livekit.android.audio

interface AudioProcessorInterface {
    fun getName(): String
}

interface AuthedAudioProcessorInterface : AudioProcessorInterface {
    fun authenticate(url: String, token: String)
}

class AudioProcessorOptions(
    val capturePostProcessor: AudioProcessorInterface? = null,
    val renderPreProcessor: AudioProcessorInterface? = null
)
