package com.draratec.torralin.home.account.invite

import com.google.firebase.dynamiclinks.ShortDynamicLink
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting share with the link the service made: the short link for kind 0, the
 * preview link otherwise.
 */
class ShareLinkCallback(private val continuation: Continuation<String?>, private val kind: Int) {
    fun invoke(link: ShortDynamicLink) {
        continuation.resume((if (kind == 0) link.shortLink else link.previewLink)?.toString())
    }
}
