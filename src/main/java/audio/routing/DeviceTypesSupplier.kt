/*
 * No-argument function object that returns the four AudioDevice subclasses in a fixed order,
 * Bluetooth first and speakerphone last. INSTANCE is the shared copy, built with arity 0.
 */
package audio.routing

import kotlin.jvm.internal.Lambda

class DeviceTypesSupplier(arity: Int) : Lambda<List<Class<out AudioDevice>>>(arity), () -> List<Class<out AudioDevice>> {
    override fun invoke(): List<Class<out AudioDevice>> {
        return listOf(
            AudioDevice.BluetoothHeadsetDevice::class.java,
            AudioDevice.WiredHeadsetDevice::class.java,
            AudioDevice.EarpieceDevice::class.java,
            AudioDevice.SpeakerphoneDevice::class.java
        )
    }
    companion object {
        @JvmField
        val INSTANCE = DeviceTypesSupplier(0)
    }
}
