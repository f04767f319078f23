/*
 * Acts as an entry point that hands off to the home screen and then closes itself. It first logs a
 * push click when a msg_type extra is present, then branches on the intent URI's scheme. A scheme
 * starting with "draratec" becomes a Home route whose bundle carries the rewritten path plus the
 * parsed query params. Any other intent goes through getDynamicLink, storing any invite code
 * before HomeActivity is started.
 */
package com.draratec.torralin.invite

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.draratec.torralin.common.stat.Analytics
import com.draratec.torralin.home.HomeActivity
import com.draratec.torralin.manager.InviteCodeManager
import java.util.LinkedHashMap
import kotlinx.coroutines.g1_2
import timber.log.Timber

class DeeplinkActivity : AppCompatActivity() {
    companion object{
        /**
         * Parses only an exact "draratec" scheme. A part with exactly one "=" is kept, so "x"
         * or "a=b=c" is dropped, and a later duplicate key overwrites an earlier one.
         */
        private fun parseQueryParams(activity: DeeplinkActivity, map: LinkedHashMap<String, String>, uri: Uri) {
            if ("draratec" == uri.scheme) {
                val query = uri.schemeSpecificPart
                if (query != null && query.isNotEmpty() && !query.endsWith("?")) {
                    // When there is no "?", indexOf returns -1 and substring(0) keeps the whole
                    // part, so for "//chat" the split yields one piece with no "=" and nothing is
                    // stored.
                    val queryPart = query.substring(query.indexOf("?") + 1)
                    val queryParams = queryPart.split("&")
                    for (queryParam in queryParams) {
                        val keyValue = queryParam.split("=")
                        if (keyValue.size == 2) {
                            map[keyValue[0]] = keyValue[1]
                        }
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        val scheme = uri?.scheme
        // A default of -1 marks the extra as absent, so a message type of -1 is never logged.
        val jPushMsgType = intent.getLongExtra("msg_type",-1)
        if (jPushMsgType!= -1L) {
            Analytics.logEvent("push_click", linkedMapOf("class" to jPushMsgType.toString()))
        }
        // This check uses startsWith while parseQueryParams needs an exact "draratec" scheme, so a
        // scheme like "draratecx" is routed with its path but gets no query params.
        if (scheme != null && scheme.startsWith("draratec")) {
            if (uri != null) {
                try {
                    val deeplink = uri.toString()
                    deeplink.toUri()?.let { deeplinkUri ->
                        val path = deeplinkUri.path
                        // A URI without a path gives an empty string here, so the route key
                        // becomes just "/quavaro".
                        val finalUri = path.orEmpty()

                        val params = LinkedHashMap<String, String>()
                        parseQueryParams(this, params, deeplinkUri)
                        val bundle = Bundle().apply {
                            // Path "/chat" becomes "/quavaro/chat". Query params are put after
                            // this key, so a param named "deeplink_uri" replaces it.
                            putString("deeplink_uri", "/quavaro$finalUri")
                            params.forEach { (key, value) -> putString(key, value) }
                        }
                        // Any exception while building or navigating is caught and printed, and
                        // the activity still finishes afterwards.
                        ARouter.getInstance().build("/quavaro/Home").with(bundle).navigation()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                finish()
            }
            finish()
        }else{
            val getInstance = g1_2.y()
            getInstance.getDynamicLink(intent)
                .addOnSuccessListener(this) { result ->
                    val parsedUri = result?.link
                    // A null link leaves any previously stored code untouched. A link without a
                    // "code" parameter sets the code to null.
                    if (parsedUri != null) {
                        val inviteCode = parsedUri.getQueryParameter("code")
                        InviteCodeManager.inviteCode = inviteCode
                    }
                    Timber.d("invite code = ${InviteCodeManager.inviteCode}")

                    ActivityUtils.startActivity(HomeActivity::class.java)
                    finish()
                }
                .addOnFailureListener(InviteFailureListener(this))
        }
    }
}
