/*
 * Runs a task right away when called on the handler's own thread; otherwise it queues the task on
 * that handler.
 */
package io.livekit.android.util

import android.os.Handler
import android.os.Looper

fun Handler.runOrPost(r: Runnable) {
    if (Looper.myLooper() == looper) {
        r.run()
    } else {
        post(r)
    }
}
