/*
 * Routes activity results back to their owner. With type 0 the target is a GoogleLoginHelper and
 * the result is an ActivityResult whose intent carries the Google sign-in; the account goes to
 * firebaseSignIn and a login event is logged, while failures go to the helper's errorHandler and
 * ErrorReporter. Any other type treats the target as an AskFragment and the result as a Uri to
 * crop.
 */
package com.draratec.torralin.common.auth

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.draratec.torralin.common.stat.AnalyticsReporter
import com.draratec.torralin.common.stat.ErrorReporter
import com.draratec.torralin.common.views.mask.CropMaskView
import com.draratec.torralin.home.ask.main.AskFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import java.util.HashMap
import java.util.LinkedHashMap

class AuthResultCallback(private val target: Any, private val type: Int) :
    ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> { // From GoogleLoginHelper
                val activityResult = result as ActivityResult
                val data = activityResult.data
                // With no intent data nothing is signed in, and no listener or handler is told.
                if (data == null) return
                val helper = target as GoogleLoginHelper
                val tag = helper.tag
                runCatching {
                    // Reading googleAuth.result throws when the task failed, so such failures land
                    // in onFailure below; a null id or photoUrl becomes the text "null" through
                    // toString.
                    val googleAuth = GoogleSignIn.getSignedInAccountFromIntent(data)
                    helper.firebaseSignIn(
                        googleAuth.result?.id.toString(),
                        googleAuth.result?.idToken ?: "",
                        googleAuth.result?.displayName ?: "",
                        googleAuth.result?.photoUrl.toString()
                    )
                    val params = LinkedHashMap<String, String>()
                    params["state"] = "success"
                    params["method"] = "2"
                    // This event is logged right after firebaseSignIn starts its asynchronous
                    // Firebase call, not after that call completes.
                    AnalyticsReporter.logEvent("login_result", params)
                    val adjustParams = HashMap<String, String>()
                    adjustParams.putAll(params)
                    adjustParams["state"] = "success"
                    AnalyticsReporter.reportAdjustEvent("login_result", adjustParams, "ADJUST_EVENT_TOKEN")
                }.onFailure {
                    helper.errorHandler(it)
                    ErrorReporter.report(tag, it)
                }
            }

            else -> { // From AskFragment
                val uri = result as Uri? ?: return
                val fragment = target as AskFragment
                // A fresh CropMaskView is built only to read its default crop box position for the
                // crop screen.
                val cropMaskView = CropMaskView(fragment.requireContext())
                val ocrViewModel = fragment.ocrViewModel
                ocrViewModel.gotoCropImage(
                    fragment.requireContext(),
                    uri,
                    false,
                    cropMaskView.defaultCropBoxPosition,
                    fragment.binding.gpt4ToggleView.toggle,
                    true
                )
            }
        }
    }
}
