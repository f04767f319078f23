/*
 * Re-reads the user's existing subscription purchases from the billing client, hands them to
 * PayHelper as an exchange order and reports success through payResultEvent.
 */
package com.draratec.torralin.home.account.subscribe

import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.utils.pay.PayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UpgradeViewModel.queryExistPurchases() {
    // If billing can't connect, it only logs and returns, so no result event is posted at all.
    if (!PayHelper.connectBilling()) {
        logTagged("Google Pay connect fail!", "Google Pay")
        return
    }
    val params = QueryPurchasesParams.newBuilder().setProductType("subs")
    val item = withContext(Dispatchers.IO) { PayHelper.getBillingClient().queryPurchasesAsync(params.build()) }
    PayHelper.processSubscriptions(item.purchasesList, true)
    payResultEvent.postValue(Pair(true, null))
}
