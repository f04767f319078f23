/*
 * Looks up the Play subscription products and creates an order for the requested offer. The plan's
 * default offer supplies the original price, and the requested offer supplies the charged price
 * and product details. Both lookups must succeed before createOrder runs. Otherwise a toast is
 * shown and no order is made.
 */
package com.draratec.torralin.home.account.subscribe

import app.ui2.TextUtils2
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 产品订阅
 */
suspend fun UpgradeViewModel.doSubscribe(answerProductId: Long, googleOfferId: String, googlePlanProductId: String) {
    // This is set inside the IO block. It stays 0 when billing does not connect or the default
    // offer is not found.
    var originalPrice = 0L
    val result = withContext(Dispatchers.IO) {
        val isConnect = PayHelper.connectBilling()
        if (!isConnect) return@withContext null
        val productDetailsList = PayHelper.querySubscriptionProductDetails()
        val vipDefaultOffer = SubscribeHelper.findVipOffer(productDetailsList, googlePlanProductId, null)
        vipDefaultOffer?.let {
            originalPrice = it.second.pricingPhases.pricingPhaseList.first().priceAmountMicros/10000
        }
        SubscribeHelper.findVipOffer(productDetailsList, googlePlanProductId, googleOfferId)
    }
    if (result == null ||
        originalPrice == 0L
    ) {
        logTagged("谷歌商店产品订阅配置查询失败", "Google Pay")
        ToastUtils.showToast("Can't find product, please try again later")
        return
    }
    createOrder(
        offerDetails = result.second,
        answerProductId = answerProductId,
        googleOfferId = SubscribeHelper.appendInrSuffix(googleOfferId).orEmpty(),
        originalPrice = TextUtils2.centsToFloat(cents = originalPrice),
        isBackToSchool = subscriptionListLiveData.value?.backToSchoolLimit != null,
        productDetails = result.first
    )

}
