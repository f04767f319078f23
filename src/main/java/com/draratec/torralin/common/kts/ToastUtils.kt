package com.draratec.torralin.common.kts

import G2.K_2
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import java.lang.ref.WeakReference

object ToastUtils {
    private var toastRef: WeakReference<Toast>? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Failures are swallowed only when the runnable runs inline. Posted runnables run later,
     * outside runCatching.
     */
    fun runOnMainThread(runnable: Runnable) {
        kotlin.runCatching {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                mainHandler.post(runnable)
            }
        }
    }

    fun showToast(message: CharSequence) {
        runOnMainThread {
            // Cancelling the previous toast makes rapid calls replace it instead of queueing. The
            // weak reference lets a finished toast be collected.
            toastRef?.get()?.cancel()
            val toast = Toast.makeText(K_2.a(), message, Toast.LENGTH_SHORT)
            toastRef = WeakReference(toast)
            toast.show()
        }
    }
}
