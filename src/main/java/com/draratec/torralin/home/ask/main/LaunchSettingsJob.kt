package com.draratec.torralin.home.ask.main

import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.strings.R
import kotlinx.coroutines.delay

/**
 * Launches the settings.
 *
 * If [showToast] is true, first shows the "voice mic permission" toast and
 * waits 1 000 ms.
 */
internal suspend fun AskFragment.launchSettings(showToast: Boolean) {
    if (showToast) {
        ToastUtils.showToast(G2.F_2.a(R.string.voice_mic_permission, null))
        // The delay keeps the toast on screen for a second before G2.d_2.c() runs.
        delay(1000L)
    }
    G2.d_2.c()
}
