/*
 * Runs one Google sign-in behind a loading dialog and finishes once the outcome is known. onCreate
 * registers the activity as a listener and builds a helper for the intent's source. With no
 * network it reports an error at once. When reauthentication is flagged it goes straight to the
 * intent sign-in; otherwise it tries beginSignIn and falls back to the intent sign-in on failure.
 * Success and error both update UserManager, dismiss the dialog and finish.
 */
package com.draratec.torralin.common.auth

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.NetworkUtils
import util.StringResolver
import com.draratec.torralin.common.views.dialog.LoadingDialog
import com.draratec.torralin.strings.R
import login.LoginFlags

class GoogleLoginActivity : FragmentActivity(), GoogleLoginHelper.LoginListener {
    /**
     * Assigned in onCreate before the dialog is shown, because GoogleLoginCancelListener reads it
     * on cancel.
     */
    lateinit var googleLoginHandler: GoogleLoginHelper

    val dialog by lazy {
        LoadingDialog(this)
    }

    /**
     * Dismisses a dialog that is still showing on any finish, not only the ones from onSuccess and
     * onError.
     */
    override fun finish() {
        super.finish()
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onSuccess(googleSignInfo: GoogleLoginHelper.GoogleSignInfo) {
        UserManager.onFirebaseSignIn(googleSignInfo.firebaseToken)
        dialog.dismiss()
        finish()
    }

    override fun onError(error: Throwable) {
        UserManager.onSignInFailed(error)
        dialog.dismiss()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        GoogleLoginHelper.regist(this)
        val source = intent.getStringExtra("source") ?: ""
        val loginHandler = GoogleLoginHelper(this, source)
        googleLoginHandler = loginHandler
        if (!NetworkUtils.isConnected()) {
            loginHandler.errorHandler.invoke(
                IllegalStateException(StringResolver.getString(R.string.net_work_error, null))
            )
        } else {
            // Reset to false before sign-in starts; the cancel listener sets it back to true.
            loginHandler.inProgress.set(false)
            // Sign-in through the GoogleSignInClient intent, also used when one-tap sign-in fails
            val legacySignIn = GoogleLoginAction(loginHandler, 0)
            if (LoginFlags.reauthRequired) {
                legacySignIn.invoke()
            } else {
                val task = loginHandler.signInClient.value.beginSignIn(loginHandler.beginSignInRequest)
                val onSignInSuccess = MultiActionHandler(loginHandler, 0)
                // Both listeners are scoped to this activity, so the Tasks API removes them when
                // the activity stops.
                task.addOnSuccessListener(this, { onSignInSuccess(it) })
                    .addOnFailureListener(this, LogAndInvokeFailureListener(loginHandler, legacySignIn))
            }
        }
        dialog.setOnCancelListener(GoogleLoginCancelListener(this))
        dialog.show()
    }
}
