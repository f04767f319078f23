/*
 * Forces both lazy paths and deletes the scan and crop shots stored there.
 */
package com.draratec.torralin.home.orc

import com.blankj.utilcode.util.FileUtils

fun OcrViewModel.clearCache() {
    FileUtils.delete(scanShotsLazy.value)
    FileUtils.delete(cropShotsLazy.value)
}
