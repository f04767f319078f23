// Stand-in for livekit-android (native WebRTC, not loadable here): the room's participants, their tracks and speaking state.
package io.livekit.android.room.participant

import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication

open class Participant(var identity: Identity?, var name: String?) {
    data class Identity(val value: String)

    var metadata: String? = null
    var isSpeaking = false
    var joinedAt: Long? = null
    val trackPublications = linkedMapOf<Track.Source, TrackPublication>()

    val audioTrackPublications: List<Pair<TrackPublication, Track?>>
        get() = trackPublications.values.filter { it.track?.kind == Track.Kind.AUDIO }.map { it to it.track }

    private fun enabled(source: Track.Source) = trackPublications[source]?.let { !it.muted } ?: false

    fun isMicrophoneEnabled() = enabled(Track.Source.MICROPHONE)
    fun isCameraEnabled() = enabled(Track.Source.CAMERA)
    fun isScreenShareEnabled() = enabled(Track.Source.SCREEN_SHARE)

    /** Publishes the source's track on first use, then mutes or unmutes it; reports whether it is on. */
    protected fun setEnabled(source: Track.Source, kind: Track.Kind, enabled: Boolean): TrackPublication {
        val publication = trackPublications.getOrPut(source) { TrackPublication(source, Track(source.name.lowercase(), kind)) }
        publication.muted = !enabled
        return publication
    }
}

class RemoteParticipant(identity: Identity?, name: String?) : Participant(identity, name)

/** The user's side of the room: no device is opened here, the tracks only carry their on/off state. */
class LocalParticipant(identity: Identity?, name: String?, private val changed: (TrackPublication, Participant) -> Unit) : Participant(identity, name) {
    suspend fun setMicrophoneEnabled(enabled: Boolean): Boolean = set(Track.Source.MICROPHONE, Track.Kind.AUDIO, enabled)
    suspend fun setCameraEnabled(enabled: Boolean): Boolean = set(Track.Source.CAMERA, Track.Kind.VIDEO, enabled)
    suspend fun setScreenShareEnabled(enabled: Boolean): Boolean = set(Track.Source.SCREEN_SHARE, Track.Kind.VIDEO, enabled)

    private fun set(source: Track.Source, kind: Track.Kind, enabled: Boolean): Boolean {
        changed(setEnabled(source, kind, enabled), this)
        return true
    }

    fun updateMetadata(metadata: String) { this.metadata = metadata }
}
