// Stand-in for livekit-android (native WebRTC, not loadable here; no media server runs): a room joined by the address and token the backend's join answer gives.
package io.livekit.android.room

import android.content.Context
import io.livekit.android.LiveKitOverrides
import io.livekit.android.events.DisconnectReason
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant

class Room(val context: Context, val overrides: LiveKitOverrides) {
    enum class State { CONNECTING, CONNECTED, DISCONNECTED, RECONNECTING }

    val events = EventListenable<RoomEvent>()
    var state = State.DISCONNECTED
        private set
    /** The room's name: the last part of the address it was joined by. */
    var name: String? = null
        private set
    var localParticipant = newLocal()
        private set
    val remoteParticipants = linkedMapOf<Participant.Identity, RemoteParticipant>()
    val activeSpeakers: List<Participant>
        get() = (listOf(localParticipant) + remoteParticipants.values).filter { it.isSpeaking }

    private fun newLocal() = LocalParticipant(null, null) { publication, participant ->
        events.post(if (publication.muted) RoomEvent.TrackMuted(this, publication, participant) else RoomEvent.TrackUnmuted(this, publication, participant))
    }

    /** Joins the room the address names; the address must be a ws/wss/http(s) URL and the token non-empty. */
    suspend fun connect(url: String, token: String) {
        require(token.isNotEmpty()) { "no token" }
        val uri = java.net.URI(url)
        require(uri.scheme in setOf("ws", "wss", "http", "https") && uri.host != null) { "not a room address: $url" }
        state = State.CONNECTING
        name = uri.path.trimEnd('/').substringAfterLast('/')
        localParticipant = newLocal().apply { joinedAt = System.currentTimeMillis() }
        state = State.CONNECTED
        events.post(RoomEvent.Connected(this))
    }

    fun disconnect() {
        if (state == State.DISCONNECTED) return
        state = State.DISCONNECTED
        remoteParticipants.clear()
        events.post(RoomEvent.Disconnected(this, null, DisconnectReason.CLIENT_INITIATED))
    }
}
