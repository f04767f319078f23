/*
 * Handles the activity result of a Google sign-in. It reads a credential from the returned intent
 * through the owner's sign-in client and passes it to the owner's firebaseSignIn. On success it
 * logs a login_result event; any throw goes to the owner's errorHandler and the error log instead.
 */
package com.draratec.torralin.common.auth

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.logLoginError
import com.draratec.torralin.common.stat.logLoginResult
import com.google.android.gms.common.api.ApiException
import login.LoginFlags

class GoogleSignInCallback(
    @JvmField val owner: GoogleLoginHelper
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result
        val data = activityResult.data
        // A result without intent data is ignored: no sign-in, no error handler call and no event.
        if (data != null) {
            val source = owner.tag
            // Everything in this block runs under runCatching, so a throw from credential parsing,
            // from firebaseSignIn or from the analytics calls all end in onFailure.
            runCatching {
                with(owner) {
                    val credential = signInClient.value.getSignInCredentialFromIntent(data)
                    val idToken = credential.googleIdToken ?: ""
                    val displayName = credential.id
                    val nickname = credential.displayName
                    // credential.id goes first and the display name third. A null token or
                    // nickname is passed as "", and a null picture URI becomes the text "null"
                    // through the string template.
                    firebaseSignIn(
                        displayName,
                        idToken,
                        nickname ?: "",
                        "${credential.profilePictureUri}"
                    )
                    // 统计登录结果
                    val event = mutableMapOf<String, String>()
                    event["state"] = "success"
                    event["method"] = "1"
                    if (source.isNotEmpty()) event["source"] = source
                    AnalyticsReporter.logEvent(
                        "login_result", event
                    )
                    logLoginResult(source, event, true)
                }
            }.onFailure {
                it.printStackTrace()
                owner.errorHandler.invoke(it)
                // Only an ApiException with status 16 sets the reauth flag; the handler and the
                // error log run for every failure.
                if (it is ApiException && it.statusCode == 16) {
                    LoginFlags.reauthRequired = true
                }
                logLoginError(source, it)
            }
        }
    }
}
