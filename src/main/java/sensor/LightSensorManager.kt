package sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** Watches the ambient light sensor and tells [onLightChanged] whether it is dark (at most [darkLux]) or bright (at least [brightLux]), and the lux. */
class LightSensorManager(context: Context) : SensorEventListener {
    val sensorManager: SensorManager? = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    val lightSensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_LIGHT)
    var darkLux = 45f
    var brightLux = 100f
    var onLightChanged: (dark: Boolean, lux: Float) -> Unit = { _, _ -> }

    override fun onSensorChanged(event: SensorEvent) {
        val lux = event.values[0]
        if (lux <= darkLux) onLightChanged(true, lux) else if (lux >= brightLux) onLightChanged(false, lux)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
