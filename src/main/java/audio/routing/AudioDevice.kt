/*
 * Closed set of four audio routes. Each one carries a display name with its own default.
 */
package audio.routing

/**
 * Each subclass is a data class, so equality compares only the type and deviceName.
 */
sealed class AudioDevice {

    data class BluetoothHeadsetDevice(val deviceName: String = "Bluetooth") : AudioDevice() {
        override fun toString(): String = "BluetoothHeadset(name=$deviceName)"
    }
    data class WiredHeadsetDevice(val deviceName: String = "Wired Headset") : AudioDevice() {
        override fun toString(): String = "WiredHeadset(name=$deviceName)"
    }
    data class EarpieceDevice(val deviceName: String = "Earpiece") : AudioDevice() {
        override fun toString(): String = "Earpiece(name=$deviceName)"
    }
    data class SpeakerphoneDevice(val deviceName: String = "Speakerphone") : AudioDevice() {
        override fun toString(): String = "Speakerphone(name=$deviceName)"
    }
}
