/*
 * Connects billing, logs the outcome, then launches checkExistPurchaseList whether or not the
 * connection succeeded.
 */
package com.draratec.torralin.home.account.pack

import logging.AppLogger
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.utils.pay.PayHelper

suspend fun PurchaseViewModel.connectToGooglePay() {
    val googlePayConnected = PayHelper.connectBilling()
    AppLogger.log(4, "", "Google pay connect: ${googlePayConnected}")
    // Errors reach ErrorCallback kind 0 with flag false, so they only end the loading state.
    launchOnLifecycleScope(
        null,
        false,
        ErrorCallback(this, false) { },
        { checkExistPurchaseList() }
    )
}
