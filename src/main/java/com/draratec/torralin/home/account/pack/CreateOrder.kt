/*
 * Creates a server order for a store product. It logs the purchase history, derives the taxed
 * price and currency from the store details, and sends them with the caller's original price. It
 * then publishes the returned order, tagged with answerProductId and paired with the details.
 */
package com.draratec.torralin.home.account.pack

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.draratec.torralin.common.network.model.GooglePayProductOrderEntity
import com.draratec.torralin.common.network.request.CreateOrderParam
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.pay.queryInAppPurchaseHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.ui2.TextUtils2
import ext.orZero
import java.util.Currency

suspend fun PurchaseViewModel.createOrder(
    productDetails: ProductDetails,
    answerProductId: Long,
    originalPrice: Float,
) {
    val inAppBuilder = QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
    val inAppPurchaseHistoryResult =
        withContext(Dispatchers.IO) { queryInAppPurchaseHistory(inAppBuilder) }
    // The history is only logged; a null record list prints as an empty list.
    AppLogger.log((inAppPurchaseHistoryResult.purchaseHistoryRecordList ?: emptyList()).toString())
    // Price is given in micros; scale it down to cents before converting
    val priceWithTax = TextUtils2.centsToFloat((productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros).orZero() / 10000L)
    // Currency.getInstance throws for an unrecognised code, so no order is created then.
    val currencyCodeCheck = Currency.getInstance(productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode).currencyCode
    val authHeader = QuavaRoRepository.getAuthorizationHeader()
    val createOrderParam = CreateOrderParam(
        1,
        answerProductId,
        null,
        priceWithTax,
        originalPrice,
        currencyCodeCheck
    )
    var googlePayProductOrderResult =
        QuavaRoRepository.api.createOrder(authHeader, createOrderParam)
    var googlePayProductOrderEntity = googlePayProductOrderResult.data
    googlePayProductOrderEntity.answerProductId = answerProductId
    var googleOrderEntity = GooglePayProductOrderEntity(googlePayProductOrderEntity, productDetails)
    // When called from purchase this runs inside withContext(Dispatchers.IO), so the result is
    // posted rather than set.
    this.purchaseSuccessEvent.postValue(googleOrderEntity)
}
