/*
 * Holds the audio manager, the focus listener and the session settings for call audio. It switches
 * Bluetooth SCO and the speakerphone directly on the manager.
 */
package audio.routing

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import debug.log.DebugLogger

class AudioRouter(
    val context: Context,
    val logger: DebugLogger,
    val audioManager: AudioManager,
    val focusListener: AudioManager.OnAudioFocusChangeListener?
) {

    var usageType = AudioAttributes.USAGE_VOICE_COMMUNICATION

    var contentType = AudioAttributes.CONTENT_TYPE_SPEECH

    var focusGain = AudioManager.AUDIOFOCUS_GAIN_TRANSIENT

    var audioMode = 3
    var savedMode = 0
    var bluetoothScoOn = false
    var speakerphoneOn = false
    var focusRequest: AudioFocusRequest? = null
    var focusState = 0

    /**
     * True starts SCO and false stops it. The bluetoothScoOn field is not updated here.
     */
    fun setBluetoothScoEnabled(on: Boolean) {
        if (on) {
            audioManager.startBluetoothSco()
        } else {
            audioManager.stopBluetoothSco()
        }
    }

    /**
     * The speakerphoneOn field is left unchanged by this call.
     */
    fun setSpeakerphoneEnabled(on: Boolean) {
        audioManager.isSpeakerphoneOn = on
    }
}
