/*
 * Loads products and starts a guarded refresh observation when the view is created, and runs the
 * two payment paths as guarded coroutines. The paths are re-paying and completing a Google Play
 * purchase. payComplete hands the purchases to PayManager.handlePurchases. It keeps uiState around
 * that work and reports the outcome on payResult as a success flag paired with any throwable.
 * retryable records whether a failed completion may be tried again.
 */
package com.draratec.torralin.subscribe

import androidx.lifecycle.s_2

import livedata.ObservableValue
import product.SubscriptionProduct
import user.CB

import com.android.billingclient.api.Purchase
import com.draratec.torralin.common.auth.AuthStatus
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.kts.LoadingAction
import com.draratec.torralin.common.kts.launchGuarded
import com.draratec.torralin.common.kts.launchRequest
import com.draratec.torralin.common.network.model.GooglePayOrderEntity

import java.io.IOException

class UpgradeViewModel : BaseViewModel() {

    val uiState = s_2<LoadingAction>()
    val refreshState = s_2<LoadingAction>()

    val orderResult = ObservableValue<GooglePayOrderEntity>()
    val payResult = ObservableValue<Pair<Boolean, Throwable?>>()
    val products = s_2<List<SubscriptionProduct>>()
    var selectedProduct: SubscriptionProduct? = null

    var retryable = false

    override fun onViewCreated() {
        launchRequest(useSafeModel = false) {
            loadProducts()
        }
        // The onError lambda is empty, so a failure in observeRefresh sends nothing to payResult
        // or uiState.
        launchGuarded(state = refreshState, onError = { }) {
            observeRefresh()
        }
    }

    fun rePay(forRePayCompleteError: (Throwable?) -> Unit, showLoading: Boolean) {
        launchGuarded(
            state = if (showLoading) uiState else null,
            onError = rePayFailure(showLoading, forRePayCompleteError),
        ) {
            rePayCoroutine()
        }
    }

    fun payComplete(purchases: List<Purchase>, isExchangeOrder: Boolean) {
        // Reset before launching so that a true left by an earlier failure is not seen while this
        // attempt runs.
        retryable = false
        launchGuarded(onError = {
            AuthStatus.Failure.from(it)
            retryable = it is IOException || !CB.isUserInfoGot
            uiState.k(LoadingAction.Hide)
            payResult.k(false to it)
        }) {
            uiState.k(LoadingAction.Show)
            com.draratec.torralin.common.pay.PayManager.handlePurchases(
                purchases,
                isExchangeOrder
            )
            // Cleared again once handlePurchases returns, so a success always ends with retryable
            // false.
            retryable = false
            uiState.k(LoadingAction.Hide)
            payResult.k(true to null)
        }
    }
}
