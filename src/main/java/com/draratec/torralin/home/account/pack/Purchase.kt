/*
 * Starts buying a pack item. On the IO dispatcher it connects billing and looks up store details
 * for the item's productId. If nothing is found it shows a toast; otherwise it computes the taxed
 * price and creates the order on the IO dispatcher.
 */
package com.draratec.torralin.home.account.pack

import com.android.billingclient.api.ProductDetails
import com.draratec.torralin.common.kts.ToastUtils
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.utils.pay.PayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.PackItemEntity
import app.ui2.TextUtils2
import ext.orZero

suspend fun PurchaseViewModel.purchase(item: PackItemEntity) {
    val productDetails = withContext(Dispatchers.IO) {
        if (!PayHelper.connectBilling()) {
            // A failed connection yields null, which takes the same toast path as an unknown
            // product.
            return@withContext null as ProductDetails?
        }
        val productDetailsResult = PayHelper.queryInAppProductDetails(listOf(item.productId.orEmpty()))
        findProductDetail(productDetailsResult, item.productId.orEmpty())
    }
    if (productDetails == null) {
        logTagged("谷歌商店产品订阅配置查询失败", "Google Pay")
        ToastUtils.showToast("Can't find product, please try again later")
    } else {
        // Price is given in micros; scale it down to cents before converting
        val productPriceWithTax =
            TextUtils2.centsToFloat((productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros).orZero() / 10000L)
        // The pack's own id, not its store productId, becomes the order's answerProductId.
        val answerProductId = item.id
        withContext(Dispatchers.IO) {
            this@purchase.createOrder(
                productDetails,
                answerProductId,
                productPriceWithTax
            )
        }
    }
}
