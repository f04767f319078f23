package handler

import android.os.Handler

/** Something that runs its delayed work on a [handler]. */
interface HandlerHolder {
    val handler: Handler
}
