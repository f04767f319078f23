package com.draratec.torralin.common.utils.pay

import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesResult
import kotlinx.coroutines.CompletableDeferred

private suspend fun queryPurchase(params: QueryPurchasesParams.Builder): PurchasesResult {
    val billingClient = PayHelper.getBillingClient()
    val queryPurchaseRequest = params.build() // throws IllegalArgumentException if the product type is unset
    val deferred = CompletableDeferred<PurchasesResult>()
    billingClient.queryPurchasesAsync(
        queryPurchaseRequest,
        // the listener completes the deferred with the query result
        PurchasesResponseListener { result, list -> deferred.complete(PurchasesResult(result, list)) }
    )
    // Cancelling the caller stops this wait but not the billing query.
    return deferred.await()
}
