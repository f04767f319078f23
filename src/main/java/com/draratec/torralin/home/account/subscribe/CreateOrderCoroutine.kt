/*
 * Creates a server order for a chosen subscription offer on the IO dispatcher. It reads the
 * subscription purchase history, derives the charged price and currency from the offer's pricing
 * phases, and calls the createOrder API. It then publishes the returned order, together with the
 * offer and product details, on googlePayOrderEvent.
 */
package com.draratec.torralin.home.account.subscribe

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.queryPurchaseHistory
import app.ui2.TextUtils2
import com.draratec.torralin.common.network.model.GooglePayOrderEntity
import com.draratec.torralin.common.network.request.CreateOrderParam
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.pay.PayHelper
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.LogUtils

/**
 * 创建订单
 */
internal suspend fun UpgradeViewModel.createOrder(offerDetails: ProductDetails.SubscriptionOfferDetails, answerProductId: Long, googleOfferId: String, originalPrice: Float, isBackToSchool: Boolean, productDetails: ProductDetails) = withContext(Dispatchers.IO) {
    // Only purchases of the subscription product type are queried.
    val purchaseHistoryRequest = QueryPurchaseHistoryParams.newBuilder().apply {
        setProductType(BillingClient.ProductType.SUBS)
    }

    val purchaseHistoryRecords = withContext(Dispatchers.IO) {
        PayHelper.getBillingClient().queryPurchaseHistory(purchaseHistoryRequest.build())
    }

    // The history list can be null, so an empty list is logged in its place.
    LogUtils.d(purchaseHistoryRecords.purchaseHistoryRecordList ?: emptyList<Any>())

    // Prices are given in micros, so dividing by 10000 gives cents. A zero-cent first phase
    // followed by another phase, such as a free trial, makes the second phase the charged price.
    // For example, phases of 0 and 9990000 give 999.
    val pricePh1Micros = if (offerDetails.pricingPhases.pricingPhaseList.first().priceAmountMicros/10000 == 0L &&
        offerDetails.pricingPhases.pricingPhaseList.size>1
    ) {
        offerDetails.pricingPhases.pricingPhaseList[1].priceAmountMicros/10000
    } else {
        offerDetails.pricingPhases.pricingPhaseList.first().priceAmountMicros/10000
    }
    val currency = Currency.getInstance(offerDetails.pricingPhases.pricingPhaseList.first().priceCurrencyCode).currencyCode
    
    val createOrderResponse = QuavaRoRepository.api.createOrder(
        QuavaRoRepository.getAuthorizationHeader(),
        CreateOrderParam(1, answerProductId, googleOfferId, TextUtils2.centsToFloat(pricePh1Micros), originalPrice, currency, isBackToSchool)
    )
    // The response data is tagged with the caller's answerProductId before it is published.
    val orderData = createOrderResponse.data.apply {
        this.answerProductId = answerProductId
    }
    googlePayOrderEvent.postValue(GooglePayOrderEntity(orderData, offerDetails, productDetails))
}
