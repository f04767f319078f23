/*
 * Reports a Play services task failure under the helper's tag, then runs the callback and discards
 * whatever it returns.
 */
package com.draratec.torralin.common.auth

import com.draratec.torralin.common.stat.ErrorLogger
import com.google.android.gms.tasks.OnFailureListener

class LogAndInvokeFailureListener(val state: GoogleLoginHelper, val callback: () -> Any) : OnFailureListener {
    override fun onFailure(e: Exception) {
        ErrorLogger.reportError(state.tag, e)
        callback.invoke()
    }
}
