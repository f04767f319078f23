package com.draratec.torralin.home.orc

import com.draratec.torralin.strings.R
import kotlinx.coroutines.delay
import util.VersionInfo

suspend fun OcrFragment.launchSettings(showToast: Boolean) {
    if (showToast) {
        this.showToast(getString(R.string.main_need_camera_permission), 0)
        // The one-second pause lets the toast be seen before settings open.
        delay(1000)
    }
    viewModel.busy = true
    VersionInfo.openAppSettings()
}
