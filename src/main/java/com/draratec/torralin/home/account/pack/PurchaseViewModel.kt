/*
 * Loads the packs that can be bought, each with a price from Google Play billing. The server's
 * pack list is fetched on the IO dispatcher, and the in-app product details for its product ids
 * are then queried. Each product's currency code, symbol and price are copied onto the matching
 * pack item. The priced list is kept in a delegated cache property, so a later refresh can show
 * the last list at once. refreshProductInfo starts connectToGooglePay and queryProductsCoroutine
 * in separate lifecycle-bound coroutines, and results reach observers through productListData,
 * errorState and the two event LiveData.
 */
package com.draratec.torralin.home.account.pack

import androidx.lifecycle.MutableLiveData
import app.core.ObjectDelegate
import app.model.PackItemEntity
import livedata.LiveEventData
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.network.model.GooglePayProductOrderEntity
import com.draratec.torralin.common.network.response.SubscriptionListResponse.SubscriptionListData
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import java.util.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseViewModel : BaseViewModel(), ConfigOwner {
    override val id: String
        get() = "AuthMap_release"

    val productListData = MutableLiveData<SubscriptionListData<PackItemEntity>>()
    /**
     * Backed by ObjectDelegate for the SubscriptionListData class; refreshProductInfo reads it and
     * loadProductsWithPrices writes it.
     */
    private var cacheProductInfo: SubscriptionListData<PackItemEntity>? by ObjectDelegate(
        SubscriptionListData::class.java
    )

    val purchaseSuccessEvent = LiveEventData<GooglePayProductOrderEntity>()

    val purchaseResultEvent = LiveEventData<Pair<Boolean, Throwable?>>()

    val errorState = MutableLiveData<StreamState>()


    fun refreshProductInfo() {
        launchOnLifecycle {
            connectToGooglePay()
        }

        // The delegated value is read once, so the null check and the value shown are the same
        // object.
        val cacheSubscriptionData = cacheProductInfo
        // With cached data already shown, the reload runs without a visible state
        val stateLiveData = if (cacheSubscriptionData != null) {
            productListData.value = cacheSubscriptionData
            null
        } else {
            errorState
        }

        // A null state LiveData is passed when a cached list is already on screen; otherwise
        // errorState gets the load's state.
        launchOnLifecycleScope(stateLiveData) {
            queryProductsCoroutine()
        }
    }

    internal suspend fun loadProductsWithPrices(): SubscriptionListData<PackItemEntity> {
        val superApiSubResult = withContext(Dispatchers.IO) {
            fetchSubscriptionListCoroutine()
        }

        // A missing productId becomes an empty string, so every pack contributes one id.
        val productIds = superApiSubResult.list.orEmpty().map { it.productId.orEmpty() }

        // A null billing result ends the load with an exception, so the cache and the items stay
        // as they were.
        val payOrderProductDetailEntity = PayHelper.queryInAppProductDetails(productIds)
            ?: throw IllegalArgumentException()
        SubscribeHelper.let {
            superApiSubResult.list?.forEach { item ->
                val productDetails = findProductDetail(payOrderProductDetailEntity, item.productId.orEmpty())
                // Only products with a one-time offer are priced; packs without a match keep their
                // server fields, and a price of 4.99 arrives as 4,990,000 micros and is stored
                // below as 499.
                productDetails?.oneTimePurchaseOfferDetails?.let {
                    val currency = it.priceCurrencyCode
                    if (Currency.getInstance(currency).symbol != null) {
                        item.symbol = Currency.getInstance(currency).symbol
                    }
                    item.currency = currency
                    // micros to hundredths of the currency unit
                    item.payPrice = it.priceAmountMicros / 10000
                }
            }
        }
        // The cache is only written after every item has been priced.
        cacheProductInfo = superApiSubResult
        return superApiSubResult
    }

    /**
     * Gives null when the result or its list is null or no product has this id; with duplicate
     * ids, the first one wins.
     */
    fun findProductDetail(
        payOrderProducts: ProductDetailsResult?,
        productId: String
    ): ProductDetails? = payOrderProducts?.productDetailsList?.find {
        it.productId == productId
    }
}
