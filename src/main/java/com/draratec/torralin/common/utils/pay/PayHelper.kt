/*
 * This object holds one lazily built Play Billing client, whose purchase listener is
 * ObservablePurchase. verifyUserOrders is the entry point for checking orders. It skips guests,
 * then on the app scope connects to billing, queries subscription and in-app purchases on IO, and
 * passes each list to its handler with checkOnly set to true. Product-detail queries return a
 * cached result when its list is non-empty; otherwise they turn the client's async callback into a
 * suspend call. orderPurchaseEvents carries purchase entities to observers through
 * dispatchPurchase.
 */
package com.draratec.torralin.common.utils.pay

import android.annotation.SuppressLint
import appcontext.AppContextHolder
import logging.AppLogger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.network.model.OrderPurchaseEntity
import errors.PurchaseException
import events.LiveEventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

@SuppressLint("StaticFieldLeak")
object PayHelper {
    /**
     * This is the only product id that querySubscriptionProductDetails asks for.
     */
    const val PRODUCT_ID = "quavaro.vip"

    /**
     * The client is built on the first access through getBillingClient and is then shared by every
     * query and purchase check in this object.
     */
    private val client by lazy {
        BillingClient.newBuilder(AppContextHolder.getAppContext())
            .setListener(ObservablePurchase)
            .enablePendingPurchases() // 启用挂起购买
            .build()
    }

    /**
     * Both caches are read before a query and are returned only when their product details list is
     * non-empty, so a null or empty list always leads to a new query.
     */
    var subsCache: ProductDetailsResult? = null
    var inAppCache: ProductDetailsResult? = null

    val orderPurchaseEvents = LiveEventData<OrderPurchaseEntity>()

    /** The answer ad has handed the user on to home: the discount offer is checked then, as at each hand-over from the ad. */
    fun onAdNavigated() = SubscribeHelper.checkDiscount()

    /** Hands a purchase update from the billing client to the screens that wait for it. */
    fun dispatchPurchase(entity: OrderPurchaseEntity) = orderPurchaseEvents.postValue(entity)

    /**
     * 检查用户订单的校验情况，分别处理订阅与一次性购买。
     */
    fun verifyUserOrders() {
        logTagged("用户订单校验开始", "Google Pay")
        // Guests return here before any billing connection is made.
        if (!UserManager.isLoggedIn()) {
            logTagged("用户订单校验取消，游客模式", "Google Pay")
            return
        }
        // Errors that escape checkUserActivePurchases, such as an exception thrown while
        // connecting, are printed and logged here instead of reaching the caller.
        launchOnAppScope(
            error = {
                it.printStackTrace()
                logTagged("用户订单校验失败: ${it.message}", "Google Pay")
            },
        ) {
            checkUserActivePurchases()
        }
    }

    /**
     * 检查订阅和一次性购买的校验情况
     */
    private suspend fun checkUserActivePurchases() {
        // 连接到Google Billing
        val isSuccess = connectBilling()
        // If the connection fails, neither query runs.
        if (!isSuccess) {
            AppLogger.log("Google Pay connect fail!")
            return
        }

        // 校验订阅商品
        runCatching {
            val subsParams = QueryPurchasesParams.newBuilder().setProductType("subs")
            // queryPurchasesAsync is the billing library's suspend extension, and here it runs on
            // the IO dispatcher.
            val subsResult = withContext(Dispatchers.IO) {
                getBillingClient().queryPurchasesAsync(subsParams.build())
            }
            val subsPurchase = subsResult.purchasesList
            logTagged(subsPurchase.joinToString { it.originalJson }, "Google Pay")
            processSubscriptions(subsPurchase, true)
            logTagged("用户订单校验成功，订阅有效", "Google Pay")
        }

        // 校验一次性购买商品
        runCatching {
            // "inapp" is the product type string for one-time products, matching
            // BillingClient.ProductType.INAPP.
            val inAppParams = QueryPurchasesParams.newBuilder().setProductType("inapp")
            val inAppResult = withContext(Dispatchers.IO) {
                getBillingClient().queryPurchasesAsync(inAppParams.build())
            }
            val inAppPurchase = inAppResult.purchasesList
            logTagged(inAppPurchase.joinToString { it.originalJson }, "Google Pay")
            processInAppPurchases(inAppPurchase, true)
            logTagged("用户商品校验成功", "Google Pay")
        }
    }

    /**
     * 连接到 Google Billing 服务
     */
    suspend fun connectBilling() = withContext(Dispatchers.IO) {
        connectBillingClient()
    }

    fun getBillingClient() = client

    @Throws(PurchaseException::class)
    suspend fun processInAppPurchases(purchases: List<Purchase>, checkOnly: Boolean) {
        withContext(Dispatchers.IO) {
            handleInAppPurchase(purchases, checkOnly)
        }
    }

    @Throws(PurchaseException::class)
    suspend fun processSubscriptions(purchases: List<Purchase>, checkOnly: Boolean) {
        withContext(Dispatchers.IO) {
            handlePurchase(purchases, checkOnly)
        }
    }

    /**
     * 查询一次性购买商品详情
     */
    suspend fun queryInAppProductDetails(productIds: List<String>): ProductDetailsResult {
        inAppCache?.let { if (!it.productDetailsList.isNullOrEmpty()) return it }
        // Each id becomes one INAPP product entry, in the order the ids are given.
        val productList = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        // This expects the client to be connected already, since the function never connects it.
        // The callback resumes the coroutine once with the billing result and list wrapped
        // together, and if the coroutine was cancelled first, that resume is ignored.
        return suspendCancellableCoroutine { continuation ->
            getBillingClient().queryProductDetailsAsync(
                queryProductDetailsParams
            ) { result, list -> continuation.resume(ProductDetailsResult(result, list)) }
        }
    }

    /**
     * This works like queryInAppProductDetails but checks subsCache and queries only PRODUCT_ID as
     * a SUBS product.
     */
    suspend fun querySubscriptionProductDetails(): ProductDetailsResult {
        subsCache?.let { if (!it.productDetailsList.isNullOrEmpty()) return it }
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(PRODUCT_ID)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)
            .build()
        return suspendCancellableCoroutine { continuation ->
            getBillingClient().queryProductDetailsAsync(
                queryProductDetailsParams
            ) { result, list -> continuation.resume(ProductDetailsResult(result, list)) }
        }
    }
}
