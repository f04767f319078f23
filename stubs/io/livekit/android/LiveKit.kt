// Stand-in for livekit-android (its WebRTC engine is a native library that can't load here, and no media server runs): the room calls the app makes.
package io.livekit.android

import android.content.Context
import io.livekit.android.room.Room

object LiveKit {
    fun create(appContext: Context, overrides: LiveKitOverrides = LiveKitOverrides()): Room = Room(appContext, overrides)
}

class LiveKitOverrides(val audioOptions: AudioOptions? = null)

class AudioOptions(val audioOutputType: AudioType? = null)

/** Where the room's sound goes. */
sealed class AudioType {
    class MediaAudioType : AudioType()
    class CallAudioType : AudioType()
}
