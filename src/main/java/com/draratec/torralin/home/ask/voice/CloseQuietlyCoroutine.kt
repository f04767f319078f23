/*
 * Closes the pending response body, if any, ignoring close failures; does nothing when
 * responseCall or its body is null.
 */
package com.draratec.torralin.home.ask.voice

import okhttp3.internal.closeQuietly

public suspend fun VoiceViewModel.closeQuietlyCoroutine() {
    responseCall?.body()?.closeQuietly()
}
