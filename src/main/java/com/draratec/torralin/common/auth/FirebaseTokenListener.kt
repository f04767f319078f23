/*
 * Turns a finished sign-in task into a Firebase ID token and passes it to the login helper. It
 * reads the current Firebase user and asks for its ID token. If that token task is still running,
 * it calls onComplete again once the task succeeds. Otherwise it builds a GoogleSignInfo from the
 * token and the account fields. Any exception is logged and sent to the helper's errorHandler.
 */
package com.draratec.torralin.common.auth

import logging.AppLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult

class FirebaseTokenListener(
    private val loginHandler: GoogleLoginHelper,
    private val accountId: String,
    private val accountName: String?,
    private val accountPhoto: String,
    private val accountEmail: String,
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        Result.runCatching {
            val firebaseUser: FirebaseUser? = FirebaseAuth.getInstance().currentUser
            // false reuses a cached token; a refresh leaves the task unfinished, so wait for it.
            val tokenTask: Task<GetTokenResult>? = firebaseUser?.getIdToken(false)
            // On a failed refresh, errorHandler gets the task's exception, or a fallback exception
            // when the task has none.
            if (tokenTask != null && !tokenTask.isComplete) {
                tokenTask.addOnCompleteListener {
                    if (it.isSuccessful) onComplete(task)
                    else loginHandler.errorHandler.invoke(it.exception ?: IllegalStateException("Firebase auth token is empty!"))
                }
                // This return exits onComplete itself, because runCatching is inline; neither
                // handler runs until the token listener above fires.
                return
            }
            val idTokenResult: GetTokenResult? = tokenTask?.result
            // A null user, task or token becomes an empty string, which the require turns into an
            // IllegalArgumentException for onFailure.
            val firebaseAuthToken = idTokenResult?.token ?: ""
            require(firebaseAuthToken.isNotBlank()) { "Firebase auth token is empty!" }
            AppLogger.d("GoogleAuth", "firebase token received")
            GoogleLoginHelper.GoogleSignInfo(
                accountId, "", firebaseAuthToken, accountName.orEmpty(), accountPhoto
            ).let { info ->
                loginHandler.successHandler.invoke(info)
            }
        }.onFailure { error ->
            AppLogger.e("GoogleAuth", "login error $error", error)
            // onFailure also catches exceptions thrown by successHandler, so those reach
            // errorHandler too.
            loginHandler.errorHandler.invoke(error)
        }
    }
}
