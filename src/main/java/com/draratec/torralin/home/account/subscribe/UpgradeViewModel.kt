/*
 * Backs the upgrade screen: it loads subscription plans from the server, prices each plan from the
 * store's product details and publishes them through LiveData, with a cached copy shown first.
 * Promotion timing from the server is kept in onSaleStatus and SubscribeHelper. Purchases are
 * started through pay and finished through payComplete, which processes them, posts the result and
 * reports each order id to Adjust; failures go out through payFailedEvent. onViewCreated starts
 * order verification and then the first plan query.
 */
package com.draratec.torralin.home.account.subscribe

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.billingclient.api.Purchase
import com.draratec.torralin.common.base.mvvm.BaseViewModel
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.MmkvProperties
import com.draratec.torralin.common.kts.launchOnLifecycle
import com.draratec.torralin.common.kts.launchOnLifecycleScope
import com.draratec.torralin.common.kts.StreamState
import com.draratec.torralin.common.network.model.GooglePayOrderEntity
import com.draratec.torralin.common.network.response.SubscriptionListResponse
import com.draratec.torralin.common.utils.DeveloperConfig
import com.draratec.torralin.common.utils.pay.PayHelper
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui2.unboxLongOrZero
import livedata.LiveEventData
import logging.AppLogger
import app.model.ProductItemEntity
import org.json.JSONObject
import app.core.ObjectDelegate

class UpgradeViewModel : BaseViewModel(), ConfigOwner {
    /** 是否已经支付加载弹窗  **/
    var isPayInProgress: Boolean = false
    var pendingOrderId: String = ""
    var isChecked: Boolean = false
    var selectedProduct: ProductItemEntity? = null
    /** Opened from the free-plan introduction pages. */
    var isPaying = false
    var isFromPromptDialog = false

    val uiState = MutableLiveData<StreamState>()
    val promptLoadingState = MutableLiveData<StreamState>()
    val payFailedEvent = LiveEventData<Throwable>()
    val googlePayOrderEvent = LiveEventData<GooglePayOrderEntity>()
    val payResultEvent = LiveEventData<Pair<Boolean, Throwable?>>()

    /**
     * Last priced plan list, written at the end of loadSubscriptionData and posted at once by
     * querySubscriptions before a fresh load finishes.
     */
    private var cacheSubscriptionInfo: SubscriptionListResponse.SubscriptionListData<ProductItemEntity>? by ObjectDelegate(SubscriptionListResponse.SubscriptionListData::class.java)

    val subscriptionListLiveData = MutableLiveData<SubscriptionListResponse.SubscriptionListData<ProductItemEntity>>()
    val promoSubscriptionList = MutableLiveData<SubscriptionListResponse.SubscriptionListData<ProductItemEntity>>()
    /**
     * Promotion state set by applyPromoState: -1 for the lifetime case, seconds left for a running
     * sale, 0 otherwise; isLifetimeOffer reads it.
     */
    private var onSaleStatus: Long by MmkvProperties.longProperty(owner = this, defaultValue = 0L)
    var defaultPrice: String = "$1.99"


    /**
     * The loading state is tied in only when errors are shown; either way, PayErrorHandler ends
     * loadingState on failure.
     */
    fun checkExistPurchaseList(forRePayCompleteError: (Throwable) -> Unit, showError: Boolean) {
        launchOnLifecycleScope(if (showError) loadingState else null, false, PayErrorHandler(
            this, showError, forRePayCompleteError
        ), { queryExistPurchases() })
    }

    internal suspend fun loadSubscriptionData(): SubscriptionListResponse.SubscriptionListData<ProductItemEntity> {
        // Plans come from the server on the IO dispatcher and the promo state is applied. Store
        // prices then fill each item; a null product-details result aborts the whole load with
        // IllegalArgumentException.
        val data = withContext(Dispatchers.IO) { SubscriptionInfoSuspend().invokeSuspend() }
        applyPromoState(data)
        val subsDetails = PayHelper.querySubscriptionProductDetails() ?: throw IllegalArgumentException()
        val list = data.list

        val productDetails =
            SubscribeHelper.findVipOffer(subsDetails, "vip-monthly", null)
        val pricingPhases = productDetails?.second?.pricingPhases?.pricingPhaseList ?: emptyList()
        val monthlyAmountMicros = SubscribeHelper.getPricingPhaseAmount(pricingPhases)
        val currencyCode = pricingPhases.firstOrNull()?.priceCurrencyCode
        SubscribeHelper.currencyCode = currencyCode

        list?.forEach { item ->
            var str = item.productId ?: ""
            var religionDiscountId: String? = null
            // An offer id is looked up only for items with the promotion enabled; the other items
            // pass null.
            if (item.promoEnable == true) {
                religionDiscountId = item.promo?.offerId
            }
            // Promotions are not applied to the yearly plan when paying in INR
            if (SubscribeHelper.currencyCode?.lowercase(Locale.ROOT) == "inr" && str == "vip-yearly") {
                item.promoEnable = false
                religionDiscountId = null
            }

            val productDetails =
                SubscribeHelper.findVipOffer(subsDetails, str, religionDiscountId)

            productDetails?.let {
                val pricingPhases = it.second.pricingPhases.pricingPhaseList
                val priceAmountMicros = SubscribeHelper.getPricingPhaseAmount(pricingPhases)
                // Integer division of micros by the plan's months, so a yearly 59,990,000 gives
                // 4,999,166 per month; a month count of 0 would throw ArithmeticException.
                val unitPrice =
                    priceAmountMicros / item.month.toLong()
                // first() throws on an empty phase list, so every matched plan needs at least one
                // pricing phase.
                val symbol = Currency.getInstance(pricingPhases.first().priceCurrencyCode).symbol

                if (item.promoEnable == true) {
                    item.promo?.price = priceAmountMicros
                    item.promo?.unitPrice = unitPrice
                    item.promo?.symbol = symbol
                    item.symbol = symbol
                    item.currency = pricingPhases.first().priceCurrencyCode
                    // Saving in percent compared with the monthly plan
                    if (monthlyAmountMicros != 0L) {
                        // Example: monthly 9,990,000 and unit 4,990,000 give 5,000,000 / 9,990,000
                        // = 0.5005, rounded half-up to 0.50, so save becomes 50; the check above
                        // avoids dividing by zero.
                        val subtract = BigDecimal(monthlyAmountMicros - unitPrice)
                        val bigDecimal = subtract.divide(
                            BigDecimal(monthlyAmountMicros), 2, RoundingMode.HALF_UP
                        )
                        item.promo?.save = (bigDecimal.toDouble() * 100).toLong()
                    }

                    val unitValue = pricingPhases.lastOrNull()?.priceAmountMicros.unboxLongOrZero() / 10000L
                    val promoUnitPrice =
                        priceAmountMicros / item.month.toLong()
                    item.payPrice = unitValue
                    item.unitPrice = promoUnitPrice
                    item.symbol = symbol
                } else {
                    // Without a promotion, both prices are the plain store amounts in micros.
                    item.payPrice = priceAmountMicros
                    item.unitPrice = unitPrice
                    item.symbol = symbol
                    item.currency = pricingPhases.first().priceCurrencyCode
                }
            }
        }
        // The priced list is kept both here and in SubscribeHelper before it is returned to the
        // caller.
        cacheSubscriptionInfo = data
        SubscribeHelper.cachedSubscriptionData = data
        return data
    }

    fun applyPromoState(data: SubscriptionListResponse.SubscriptionListData<ProductItemEntity>) {
        val promoType = data.promoType
        val str = promoType ?: ""
        val leftTime = data.promoLeftTime.unboxLongOrZero()
        // Only the backToSchool promotion changes state; any other or null promo type leaves
        // onSaleStatus and promoLimitTime as they were.
        if (str == "backToSchool") {
            var limitTime = 0L
            // -1 marks the lifetime case and leaves promoLimitTime at 0.
            if (leftTime == -1L) {
                onSaleStatus = -1L
            } else if (leftTime > 0) {
                // Turns the remaining seconds into an end time in epoch seconds: at 1,000,000 with
                // 3,600 left, promoLimitTime becomes 1,003,600.
                limitTime = System.currentTimeMillis() / 1000 + leftTime
                onSaleStatus = leftTime
            } else {
                onSaleStatus = 0L
            }
            SubscribeHelper.promoLimitTime = limitTime
        }
    }

    fun isLifetimeOffer(): Boolean {
        val status = onSaleStatus
        return status == -1L
    }

    /**
     * 完成支付
     */
    fun payComplete(purchases: List<Purchase>, isExchangeOrder: Boolean) {
        isPayInProgress = false
        // On failure, the flag and loading state are reset, and payResultEvent carries false with
        // the error.
        launchOnLifecycleScope(null, false, {
            isPayInProgress = false
            loadingState.postValue(StreamState.Ending)
            payResultEvent.postValue(Pair(false, it))
        }, {
            loadingState.postValue(StreamState.Starting)
            // Purchases are processed before success is posted, so a throw here goes to the error
            // branch instead of reporting success.
            PayHelper.processSubscriptions(purchases, isExchangeOrder)
            isPayInProgress = false
            loadingState.postValue(StreamState.Ending)
            payResultEvent.postValue(Pair(true, null))
            // 成功回调
            purchases.forEach { purchase ->
                val jsonObject = purchase.originalJson.let { JSONObject(it) }
                // optString yields an empty string when orderId is absent, so such purchases are
                // not reported; one Adjust event is tracked for each purchase that has an order
                // id.
                val orderId: String = jsonObject.optString("orderId")
                val isEmpty = TextUtils.isEmpty(orderId)
                val orderId2 = if (isEmpty) null else orderId
                if (orderId2 != null && orderId2.isNotEmpty()) {
                    val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
                    adjustEvent.setOrderId(orderId2)
                    Adjust.trackEvent(adjustEvent)
                    // The extra logging runs only when DeveloperConfig.isEmailLogin is set.
                    if (DeveloperConfig.isEmailLogin) {
                        AppLogger.logEvent("logEvent")
                        AppLogger.d("eventId:ADJUST_EVENT_TOKEN orderId:$orderId2 revenue=0.0 currency=")

                    }
                }
            }
        })
    }

    /** An order or purchase that failed: the screen shows the failure dialog. */
    fun onPayFailed(e: Throwable) {
        isPayInProgress = false
        payFailedEvent.postValue(e)
    }

    /** Orders the chosen plan again (the failure dialog's retry). */
    fun pay() {
        // Without a selected plan nothing happens. The offer id is sent only for plans whose
        // promotion is on; otherwise an empty string goes.
        val product = selectedProduct ?: return
        val offerId = if (product.promoEnable) product.promo?.offerId else null
        // Failures reset isPayInProgress and surface through payFailedEvent by way of onPayFailed.
        launchOnLifecycleScope(loadingState, error = { onPayFailed(it) }) {
            doSubscribe(product.id, offerId.orEmpty(), product.productId.orEmpty())
        }
    }

    /** 查询订阅商品 **/
    fun querySubscriptions(showLoading: Boolean) {
        // Cached plans are shown with their promo state reapplied before the fresh load, so the
        // screen has data while it runs.
        cacheSubscriptionInfo?.let { data ->
            applyPromoState(data)
            launchOnLifecycle(
                state = null,
                showError = false,
                error = { },
                block = {
                    subscriptionListLiveData.postValue(data)
                }
            )
            subscriptionListLiveData.postValue(data)
        }
        // The fresh load drives uiState only when showLoading is set, and the empty handler drops
        // its errors.
        launchOnLifecycleScope(
            if (showLoading) uiState else null,
            true,
            {},
            {
                subscriptionListLiveData.postValue(loadSubscriptionData())
            })
    }

    override val id: String
        get() = "AuthMap_release"

    override fun onViewCreated() {
        // Order verification is launched with errors shown, then the plan query starts with
        // loading shown.
        launchOnLifecycle(showError = true) {
            PayHelper.verifyUserOrders()
        }
        querySubscriptions(true)
    }

}
