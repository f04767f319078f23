package com.draratec.torralin.home.account.pack

import A2.o_2
import A2.u_2
import com.draratec.torralin.common.network.model.GooglePayProductOrderEntity
import com.draratec.torralin.common.network.request.CreateOrderParam
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.pay.QueryInAppPurchaseHistoryCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import serialdescriptor.SerialLogger
import app.ui2.TextUtils2
import ext.orZero
import java.util.Currency

suspend fun PurchaseViewModel.createOrder(
    productDetails: o_2,
    answerProductId: Long,
    originalPrice: Float,
) {
    val inAppBuilder = u_2.a_2()
    inAppBuilder.a = "inapp"
    val inAppPurchaseHistoryResult =
        withContext(Dispatchers.IO, QueryInAppPurchaseHistoryCoroutine(inAppBuilder, null))
    // The purchase history is only logged and does not affect the order.
    SerialLogger.log(3, inAppPurchaseHistoryResult.b ?: emptyList())
    // Price is given in micros; scale it down to cents before converting
    val priceWithTax = TextUtils2.centsToFloat((productDetails.a()?.a).orZero() / 10000L)
    // Currency.getInstance throws on a null or unknown code, and the order is then never created.
    val currencyCodeCheck = Currency.getInstance(productDetails.a()?.b).currencyCode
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
    // The product id is set before wrapping, so the success event carries it.
    googlePayProductOrderEntity.answerProductId = answerProductId
    var googleOrderEntity = GooglePayProductOrderEntity(googlePayProductOrderEntity, productDetails)
    // postValue is used because purchase runs this on Dispatchers.IO.
    this.purchaseSuccessEvent.postValue(googleOrderEntity)
}
