package com.draratec.torralin.home.account.invite

import android.net.Uri
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.manager.InviteManager
import com.draratec.torralin.strings.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import app.livedata.SingleEventLiveData
import appcontext.AppContextHolder
import java.util.concurrent.TimeUnit

/**
 * Requests the invite code and builds a short share link, posting it to [shareShortLinkEvent].
 * Posts null when there is no code or link, or when the 60 second timeout expires.
 */
suspend fun shareDelayCoroutine(
    shareShortLinkEvent: SingleEventLiveData<String?>,
    viewModel: InviteViewModel,
    source: String,
): Unit {
    // 60 seconds is 60000 ms.
    val timeout: Long = TimeUnit.SECONDS.toMillis(60L)
    val result: Unit? = withTimeoutOrNull(timeout) {
        val code = InviteManager.fetchInviteCode()
        // A null or empty code posts null and skips the link request.
        if (code != null && code.length != 0) {
            val resp = InviteManager.rewardsResponse
            // The reward defaults to 30 when either the response or its field is null.
            val rewardPerInvite: Long = resp?.rewardPerInvite ?: 30L
            val tmpl = AppContextHolder.getContext().getString(R.string.invite_share_content)
            val shareText: String = String.format(tmpl, rewardPerInvite)
            // The coroutine suspends until one of the listeners resumes it. If the timeout fires
            // first, the wait is cancelled.
            val link: String? = suspendCancellableCoroutine { continuation ->
                val rawLink: Uri = Uri.parse("https://share.example?code=$code")
                val builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .also(InviteShareLinkBuilder(rawLink, shareText, source))
                builder.buildShortDynamicLink()
                    .addOnSuccessListener(ShareLinkCallback(continuation, 0)::invoke)
                    // Where the link service can't be reached, the long link the builder makes is
                    // shared instead.
                    .addOnFailureListener { continuation.resume(builder.buildDynamicLink().uri.toString()) }
            }
            if (link == null || link.length == 0) {
                shareShortLinkEvent.sendValue(null)
                // This returns Unit, not null, so the timeout branch below does not post a second
                // null.
                return@withTimeoutOrNull
            }
            shareShortLinkEvent.sendValue(link)
        } else {
            shareShortLinkEvent.sendValue(null)
        }
    }
    // The block yields Unit whenever it finishes, so null here means only a timeout. Every path
    // therefore posts exactly once.
    if (result == null) {
        // timed out
        shareShortLinkEvent.sendValue(null)
    }
}
