package com.draratec.torralin.home.ask.main

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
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
        ToastUtils.showToast(StringUtils.getString(R.string.voice_mic_permission))
        // The delay keeps the toast on screen for a second before the app's settings open.
        delay(1000L)
    }
    AppUtils.launchAppDetailsSettings()
}
