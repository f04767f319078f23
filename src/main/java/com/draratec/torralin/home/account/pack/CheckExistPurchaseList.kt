/*
 * Reconciles one-time purchases the device already owns. Once billing connects, it queries them
 * off the main thread, hands them to PayHelper and reports success; a failed connection is only
 * logged.
 */
package com.draratec.torralin.home.account.pack

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.common.utils.pay.queryInAppPurchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PurchaseViewModel.checkExistPurchaseList() {
    if (!PayHelper.connectBilling()) {
        logTagged("Google Pay connect fail!", "Google Pay")
    } else {
        val inAppParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
        val inAppProductDetailsResult =
            withContext(Dispatchers.IO) { queryInAppPurchase(inAppParams) }
        // The true flag processes them in the same mode payComplete uses when isExchangeOrder is
        // true.
        PayHelper.processInAppPurchases(inAppProductDetailsResult.purchasesList, true)
        this.purchaseResultEvent.setValue(Pair(true, null))
    }
}
