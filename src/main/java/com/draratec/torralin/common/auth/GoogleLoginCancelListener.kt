/*
 * When the loading dialog is cancelled, it marks the helper as in progress and sends every
 * registered listener an ApiException with RESULT_CANCELED status. It then unregisters and
 * finishes the activity.
 */
package com.draratec.torralin.common.auth

import android.content.DialogInterface
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status

class GoogleLoginCancelListener(private val activity: GoogleLoginActivity): DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        val activity = activity
        val loginHandler = activity.googleLoginHandler
        loginHandler.inProgress.set(true)
        GoogleLoginHelper.listeners.forEach {
            // Each listener is wrapped so that one that throws does not stop the rest.
            runCatching {
                val apiException = ApiException(Status.RESULT_CANCELED)
                it.onError(apiException)
            }
        }
        GoogleLoginHelper.unregister()
        activity.finish()
    }
}
