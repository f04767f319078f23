package com.draratec.torralin.common.repository

import com.google.firebase.dynamiclinks.ShortDynamicLink
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the waiting coroutine with the short link's text. */
class ShortLinkSuccessListener(private val continuation: Continuation<String?>) {
    fun invoke(link: ShortDynamicLink) = continuation.resume(link.shortLink?.toString())
}
