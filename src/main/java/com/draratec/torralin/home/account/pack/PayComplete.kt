/*
 * Finishes a completed purchase flow. The loading state brackets the PayHelper processing, then
 * success is reported and AuthManager is refreshed, in that order.
 */
package com.draratec.torralin.home.account.pack

import com.android.billingclient.api.Purchase
import com.draratec.torralin.common.auth.AuthManager
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.utils.pay.PayHelper

suspend fun PurchaseViewModel.payComplete(
    purchases: List<out Purchase>,
    isExchangeOrder: Boolean
) {
    this.loadingState.setValue(StreamState.Starting)
    PayHelper.processInAppPurchases(purchases, isExchangeOrder)
    this.loadingState.setValue(StreamState.Ending)
    this.purchaseResultEvent.setValue(Pair(true, null))
    AuthManager.refresh()
}
