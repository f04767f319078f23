/*
 * Scrolls the TextView down 1 px every 80 ms (12.5 px per second) until the coroutine is
 * cancelled, after recording the text as the last scrolled one.
 */
package com.draratec.torralin.home.ask.voice

import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

public suspend fun VoiceViewModel.autoTextScrollCoroutine(text: String, textView: TextView) {
    lastScrolledText = text
    delay(80)
    while (true) {
        withContext(Dispatchers.Main) {
            textView.scrollBy(0, 1)
        }
        delay(80)
    }
}
