package feedback

import android.content.Context
import com.king.zxing.manager.BeepManager

/** The beep and vibration played when the scan view reads a code (zxing-lite's BeepManager, switchable by property). */
class ScanFeedbackManager(context: Context) {
    private val beepManager = BeepManager(context)

    var playBeep = false
        set(value) {
            field = value
            beepManager.setPlayBeep(value)
        }

    var vibrate = false
        set(value) {
            field = value
            beepManager.setVibrate(value)
        }

    fun playBeepSoundAndVibrate() = beepManager.playBeepSoundAndVibrate()
}
