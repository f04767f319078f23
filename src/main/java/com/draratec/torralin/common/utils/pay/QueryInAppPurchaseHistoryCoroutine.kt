package com.draratec.torralin.common.utils.pay

import A2.j_2
import A2.u_2
import com.android.billingclient.api.PurchaseHistoryResult
import kotlinx.coroutines.CompletableDeferred

suspend fun queryInAppPurchaseHistory(
    params: u_2.a_2
): PurchaseHistoryResult {
    val billingClient = PayHelper.getBillingClient()

    // Throws IllegalArgumentException before any billing call if the product type is unset.
    require(params.a != null) { "Product type must be set" }

    val purchaseHistoryRequest = u_2(params)

    val deferred = CompletableDeferred<PurchaseHistoryResult>()

    billingClient.queryPurchaseHistoryAsync(
        purchaseHistoryRequest,
        // the listener completes the deferred with the history result
        j_2().apply { a = deferred }
    )

    // Cancelling the caller stops this wait, but the history query keeps running.
    return deferred.await()
}
