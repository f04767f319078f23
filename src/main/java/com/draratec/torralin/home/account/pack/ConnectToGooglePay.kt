package com.draratec.torralin.home.account.pack

import G2.r_2
import com.draratec.torralin.common.kts.ErrorChatCallback
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.utils.pay.PayHelper

/**
 * This connection result is only logged; checkExistPurchaseList connects again itself.
 */
suspend fun PurchaseViewModel.connectToGooglePay() {
    val googlePayConnected = PayHelper.connectBilling()
    r_2.c.a()
    r_2.d(4, "", arrayOf<Any?>("Google pay connect: ${googlePayConnected}"))
    // Errors from the check end loading but are not forwarded, because flag is false.
    launchOnLifecycleScope(
        this,
        null,
        false,
        ErrorCallback(this, false, ErrorChatCallback(1)),
        { checkExistPurchaseList() },
        5
    )
}
