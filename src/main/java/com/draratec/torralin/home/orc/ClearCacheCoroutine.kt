package com.draratec.torralin.home.orc

import com.blankj.utilcode.util.FileUtils as AudioRecordController

/**
 * Reading each lazy value initializes it if it was not yet created.
 */
fun OcrViewModel.clearCache() {
    AudioRecordController.delete(scanShotsLazy.value)
    AudioRecordController.delete(cropShotsLazy.value)
}
