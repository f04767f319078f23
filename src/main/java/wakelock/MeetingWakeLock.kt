package wakelock

import android.content.Context
import android.os.PowerManager
import appcontext.AppContextHolder

/** Keeps the CPU awake while the user is in a study group's voice meeting; made on first use. */
val meetingWakeLock: PowerManager.WakeLock by lazy {
    (AppContextHolder.context().getSystemService(Context.POWER_SERVICE) as PowerManager)
        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "torralin:meeting")
}
