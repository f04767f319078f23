package com.draratec.torralin.home.account.pack

import A2.v_2
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.common.utils.pay.QueryInAppPurchaseCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A failed connection is only logged and sends no event. On success, the queried in-app purchases
 * are processed with flag true, then success is reported with no error.
 */
suspend fun PurchaseViewModel.checkExistPurchaseList() {
    if (!PayHelper.connectBilling()) {
        logTagged("Google Pay connect fail!", "Google Pay")
    } else {
        val inAppParams = v_2.a_2()
        inAppParams.a = "inapp"
        val inAppProductDetailsResult =
            withContext(Dispatchers.IO, QueryInAppPurchaseCoroutine(inAppParams, null))
        PayHelper.processInAppPurchases(inAppProductDetailsResult.b, true)
        this.purchaseResultEvent.setValue(Pair(true, null))
    }
}
