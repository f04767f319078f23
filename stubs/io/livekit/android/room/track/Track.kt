// Stand-in for livekit-android (native WebRTC, not loadable here): a published track and its on/off switch.
package io.livekit.android.room.track

open class Track(val name: String, val kind: Kind) {
    enum class Kind { AUDIO, VIDEO }
    enum class Source { CAMERA, MICROPHONE, SCREEN_SHARE, UNKNOWN }

    /** The media track: only its enabled flag exists here. */
    class RtcTrack {
        private var enabled = true
        fun enabled() = enabled
        fun setEnabled(enable: Boolean): Boolean { enabled = enable; return true }
    }

    val rtcTrack = RtcTrack()
}

class TrackPublication(val source: Track.Source, var track: Track?) {
    var muted = false
    val sid = "TR_" + source.name
}
