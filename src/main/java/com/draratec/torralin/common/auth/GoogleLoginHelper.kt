/*
 * Runs Google sign-in for a GoogleLoginActivity and hands the Firebase outcome to a list of
 * LoginListener objects that all helpers share through the companion. The helper must be built
 * while the activity is being created, because its launchers are registered in property
 * initializers. Results from signInLauncher reach AuthResultCallback type 0, which calls
 * firebaseSignIn. firebaseSignIn exchanges the Google ID token for a Firebase credential, fetches
 * the Firebase ID token and reports success or error to every registered listener, resetting
 * inProgress on each path. Listeners stay registered until clearListeners or successHandler
 * removes them.
 */
package com.draratec.torralin.common.auth

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.api.ApiError
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.ErrorReporter
import com.draratec.torralin.DispatchLambda
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class GoogleLoginHelper(
    val activity: GoogleLoginActivity,
    val tag: String
) {

    companion object {
        /**
         * Shared by every helper instance; CopyOnWriteArrayList iteration works on a snapshot, so
         * listeners added or removed during a forEach do not change that pass.
         */
        val listeners = CopyOnWriteArrayList<LoginListener>()

        @Synchronized
        fun clearListeners() {
            @Suppress("UNCHECKED_CAST")
            listeners.removeAll(AuthActions(0) as (LoginListener) -> Boolean)
        }

        @Synchronized
        fun addListener(listener: LoginListener) {
            // Duplicates, judged by equals, are ignored, so adding the same listener twice still
            // notifies it once.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }

        /** The login screen listens while it is open; unregister drops every listener. */
        fun regist(listener: LoginListener) = addListener(listener)

        fun unregister() = clearListeners()

        @JvmStatic
        fun toErrorMessage(throwable: Throwable): String = ErrorMessages.of(throwable)
    }

    data class GoogleSignInfo(
        var id: String,
        var googleIdToken: String,
        var firebaseToken: String,
        var displayName: String,
        var photoUrl: String,
    ) : Serializable {
        /**
         * No-argument constructor that fills every field with an empty string.
         */
        constructor() : this("", "", "", "", "")
    }

    interface LoginListener {
        fun onSuccess(info: GoogleSignInfo)
        fun onError(e: Throwable)
    }

    /**
     * firebaseSignIn sets this back to false when its task completes, fails or is cancelled;
     * successHandler only notifies listeners while it is false.
     */
    val inProgress = AtomicBoolean(false)

    val context: Context get() = activity
    // The outcome goes to each listener while no sign-in runs (the case GoogleLoginHelper has in the merged ActionHandler 1,
    // which doesn't compile yet, and ResultCallback 0); the listeners are cleared either way.
    val successHandler: (GoogleSignInfo) -> Unit = { info ->
        listeners.forEach { if (!inProgress.get()) runCatching { it.onSuccess(info) } }
        clearListeners()
    }
    val errorHandler = ResultCallback(this, 0)
    /**
     * Built on first access by invoking DispatchLambda with this helper and type 1, then casting
     * the result.
     */
    val signInClient: Lazy<SignInClient> = lazy { DispatchLambda(this, 1)() as SignInClient }
    // UiAction 1: the client asks for email, profile and an ID token for the server client ID
    val googleSignInClient: Lazy<GoogleSignInClient> = lazy {
        GoogleSignIn.getClient(activity, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile()
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").build())
    }

    // Create a one tap request
    val beginSignInRequest: BeginSignInRequest = BeginSignInRequest.builder()
        .setGoogleIdTokenRequestOptions(
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setFilterByAuthorizedAccounts(false)
                .build()
        )
        .setAutoSelectEnabled(true)
        .build()

    // 注册活动结果回调
    val oneTapLauncher: ActivityResultLauncher<IntentSenderRequest> = activity.registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
        GoogleSignInCallback(this)
    )

    @Suppress("UNCHECKED_CAST")
    val signInLauncher: ActivityResultLauncher<Intent> = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        AuthResultCallback(this, 0) as ActivityResultCallback<ActivityResult>
    )

    // 提供一个方法来完成登录流程
    fun firebaseSignIn(
        googleAuthId: String,
        googleIdToken: String,
        displayName: String,
        photoUrl: String?
    ) {
        val contents = arrayOf<Any?>("GoogleAuth", "displayName: $displayName, photoUrl: $photoUrl")
        LogUtils.log(LogUtils.D, "", *contents)
        // Only the Google ID token is used; the access token argument is null.
        val credential = GoogleAuthProvider.getCredential(googleIdToken, null)
        val auth = FirebaseAuth.getInstance()
        auth.signInWithCredential(credential)
            .addOnCompleteListener { task ->
                inProgress.set(false)
                // A successful task with no user goes to the else branch, where the null exception
                // becomes IllegalStateException("fail.").
                val user = if (task.isSuccessful) task.result?.user else null
                if (task.isSuccessful && user != null) {
                    // Passing false returns the cached Firebase ID token unless it has expired,
                    // instead of forcing a refresh.
                    task.result.user?.getIdToken(false)?.addOnCompleteListener {
                        // The token must be non-blank; an empty or blank token is reported as an
                        // error, with the message below when the task has no exception.
                        if (it.isSuccessful && !it.result.token.isNullOrBlank()) {
                            listeners.forEach { listener ->
                                listener.onSuccess(
                                    GoogleSignInfo(
                                        googleAuthId,
                                        googleIdToken,
                                        it.result.token!!,
                                        displayName,
                                        photoUrl ?: ""
                                    )
                                )
                            }
                        } else {
                            listeners.forEach { listener ->
                                listener.onError(
                                    it.exception ?: IllegalStateException(
                                        "task is not Successful or token is null or blank."
                                    )
                                )
                            }
                        }
                    }
                } else {
                    listeners.forEach { listener ->
                        listener.onError(task.exception ?: IllegalStateException("fail."))
                    }
                }
            }.addOnFailureListener {
                // The failure and cancel paths also reset inProgress before notifying listeners.
                inProgress.set(false)
                listeners.forEach { listener ->
                    listener.onError(it)
                }
            }.addOnCanceledListener {
                inProgress.set(false)
                listeners.forEach { listener ->
                    listener.onError(CancellationException("cancel."))
                }
            }
    }
}
