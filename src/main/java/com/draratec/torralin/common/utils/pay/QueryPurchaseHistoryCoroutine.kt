/*
 * Queries purchase history on the IO dispatcher through the billing client from PayHelper,
 * building the params only at call time, and returns the library's result.
 */
package com.draratec.torralin.common.utils.pay

import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun queryPurchaseHistory(params: QueryPurchaseHistoryParams.Builder): PurchaseHistoryResult {
    return withContext(Dispatchers.IO) {
        PayHelper.getBillingClient().queryPurchaseHistory(params.build())
    }
}
