/*
 * Shows short toasts on the main thread, one at a time. runOnMainThread runs work at once when
 * already on the main thread and otherwise posts it to a handler on the main looper. showToast
 * uses it to cancel the previous toast before showing the new one.
 */
package com.draratec.torralin.common.kts

import appcontext.AppContextHolder
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import java.lang.ref.WeakReference

object ToastUtils {
    /**
     * Held weakly so a shown toast can still be collected; cancel reaches only a toast that is
     * still reachable.
     */
    @JvmField var toastRef: WeakReference<Toast>? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic fun runOnMainThread(runnable: Runnable) {
        // Exceptions thrown while running inline, or by the post call, are caught and dropped; a
        // posted runnable runs outside this guard.
        kotlin.runCatching {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                mainHandler.post(runnable)
            }
        }
    }

    @JvmStatic fun show(message: CharSequence) = showToast(message)

    @JvmStatic fun showToast(message: CharSequence) {
        runOnMainThread {
            toastRef?.get()?.cancel()
            val toast = Toast.makeText(AppContextHolder.getApp(), message, Toast.LENGTH_SHORT)
            toastRef = WeakReference(toast)
            toast.show()
        }
    }
}
