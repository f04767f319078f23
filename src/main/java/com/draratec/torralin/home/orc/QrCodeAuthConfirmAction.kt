/*
 * Sends the scanned QR string with the current authorization header, then shows a success toast
 * and clears loading.
 */
package com.draratec.torralin.home.orc

import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.network.model.QrCodeAuth
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.strings.R
import util.StringResolver

internal suspend fun OcrViewModel.qrCodeAuthConfirmAction(string: String) {
    val authorizationHeader = QuavaRoRepository.getAuthorizationHeader()
    QuavaRoRepository.api.sendOcrResult(authorizationHeader, QrCodeAuth(string))
    ToastUtils.showToast(StringResolver.resolve(
        R.string.main_scan_qrcode_success,
        null
    ))
    // Reached only if sendOcrResult returns; if it throws, no toast appears and loading is not
    // cleared here.
    loadingEvent.sendValue(false)
}
