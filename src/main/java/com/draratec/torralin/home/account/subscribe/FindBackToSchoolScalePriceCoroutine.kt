/*
 * Fetches subscription products on the IO dispatcher and finds the back-to-school offer of the
 * vip-monthly plan. Its formatted price, with the currency symbol of its first pricing phase, is
 * stored in defaultPrice.
 */
package com.draratec.torralin.home.account.subscribe

import app.ui2.TextUtils2
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 查询返校优惠的价格
 */
suspend fun UpgradeViewModel.findBackToSchoolScalePrice() = withContext(Dispatchers.IO) {
    val productDetailsList = PayHelper.querySubscriptionProductDetails()
    val result = SubscribeHelper.findVipOffer(productDetailsList, "vip-monthly", "vip-month-back-school-offer")
    // A missing offer yields an empty phase list.
    val priceAmount = SubscribeHelper.getPricingPhaseAmount(result?.second?.pricingPhases?.pricingPhaseList?: emptyList())
    defaultPrice = TextUtils2.formatCurrency(priceAmount, Currency.getInstance(result?.second?.pricingPhases?.pricingPhaseList?.first()?.priceCurrencyCode).symbol)
}
