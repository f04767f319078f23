/*
 * Pairs a Play Billing result with its purchase list so one value can carry both; either may be
 * null.
 */
package com.draratec.torralin.common.network.model

import androidx.annotation.Keep
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

@Keep
data class OrderPurchaseEntity(
    var billingResult: BillingResult? = null,
    var purchaseList: List<Purchase>? = null
)
