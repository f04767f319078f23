package com.draratec.torralin.common.utils.pay

import A2.i_2
import A2.v_2
import com.android.billingclient.api.PurchasesResult
import kotlinx.coroutines.CompletableDeferred

suspend fun queryInAppPurchase(params: v_2.a_2): PurchasesResult {
    val billingClient = PayHelper.getBillingClient()
    // Throws IllegalArgumentException before any billing call if the product type is unset.
    require(params.a != null) { "Product type must be set" }
    val queryPurchaseRequest = v_2(params)
    val deferred = CompletableDeferred<PurchasesResult>()
    billingClient.queryPurchasesAsync(
        queryPurchaseRequest,
        // the listener completes the deferred with the query result
        i_2().apply { a = deferred }
    )
    // Cancelling the caller stops this wait but not the billing query.
    return deferred.await()
}
