package com.draratec.torralin.common.utils.pay

import com.android.billingclient.api.PurchaseHistoryResult
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.PurchaseHistoryResponseListener
import kotlinx.coroutines.CompletableDeferred

suspend fun queryInAppPurchaseHistory(
    params: QueryPurchaseHistoryParams.Builder
): PurchaseHistoryResult {
    val billingClient = PayHelper.getBillingClient()

    val purchaseHistoryRequest = params.build() // throws IllegalArgumentException if the product type is unset

    val deferred = CompletableDeferred<PurchaseHistoryResult>()

    billingClient.queryPurchaseHistoryAsync(
        purchaseHistoryRequest,
        // the listener completes the deferred with the history result
        PurchaseHistoryResponseListener { result, list -> deferred.complete(PurchaseHistoryResult(result, list)) }
    )

    // Cancelling the caller stops this wait, but the history query keeps running.
    return deferred.await()
}
