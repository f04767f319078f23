/*
 * Wraps each billing update's result and purchase list in one entity for PayHelper, then logs the
 * response code and purchase count.
 */
package com.draratec.torralin.common.utils.pay

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.network.model.OrderPurchaseEntity

/**
 * The billing client's purchase listener: every update goes to PayHelper's purchase events.
 */
object ObservablePurchase : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // The list is handed on as given, so a null list stays null here.
        PayHelper.dispatchPurchase(OrderPurchaseEntity(billingResult, purchases))
        // orEmpty logs a null purchase list as 0.
        logTagged("purchase result: ${billingResult.responseCode} ${purchases.orEmpty().size}", "Google Pay")
    }
}
