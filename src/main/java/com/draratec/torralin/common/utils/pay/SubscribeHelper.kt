package com.draratec.torralin.common.utils.pay

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.draratec.torralin.common.auth.UserInfoUtils
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.config.ConfigOwner
import com.draratec.torralin.common.config.longProperty
import com.draratec.torralin.common.kts.launchOnAppScope
import com.draratec.torralin.common.network.response.SubscriptionListResponse
import com.draratec.torralin.common.repository.QuavaRoRepository
import app.ui2.unboxLongOrZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.ProductItemEntity

object SubscribeHelper : ConfigOwner {
    override val id: String
        get() = "AuthMap_release"


    /**
     * 会员周期到期时间
     */
    var cacheExpireTime by longProperty(0L)

    var promoLimitTime by longProperty(0L)

    /**
     * 货币代码，如果是 INR 需要在 offerId 上拼接 -inr 后缀
     */
    var currencyCode: String? = null

    // 接口的获取的数据
    var cachedSubscriptionData: SubscriptionListResponse.SubscriptionListData<ProductItemEntity>? = null

    /** The credits a subscription grants, as the cached plans give them (0 before they are fetched). */
    fun getVipRewardValue(): Long = cachedSubscriptionData?.vipReward ?: 0L

    suspend fun fetchSubscribeItems() = asyncFetchSubscribeItems()

    fun checkDiscount() {
        launchOnAppScope {
            if (checkUnSub())
                summerSaleActive = true
        }
    }

    fun findVipOffer(
        productDetailsList: ProductDetailsResult?,
        googlePlanId: String,
        s: String?
    ): Pair<ProductDetails, ProductDetails.SubscriptionOfferDetails>? {
        // 1. 查询包含特定 ProductDetails 的列表
        // 2. 从匹配的 ProductDetails 中筛选出符合 googlePlanId 和 offerId 的 SubscriptionOfferDetails
        return productDetailsList?.let { it.productDetailsList!! }
            ?.find { it.productId == "quavaro.vip" }
            ?.let { product ->
                product.subscriptionOfferDetails
                    ?.find {
                        // When s is null or empty, the suffix helper returns null, so only offers
                        // whose offerId is null match.
                        it.basePlanId == googlePlanId
                                && it.offerId == appendInrSuffix(s)
                    }
                    ?.let { offer ->
                        Pair(product, offer)
                    }
            }
    }

    val vipRewardValue: Long?
        get() = cachedSubscriptionData?.vipReward


    fun getPricingPhaseAmount(pricingPhaseList: List<ProductDetails.PricingPhase>): Long {
        val firstPrice = pricingPhaseList.firstOrNull()
            ?.priceAmountMicros
            .unboxLongOrZero() / 10000
        // If the first phase is free (for example a trial), the second phase's price is used.
        // Micros are divided by 10000: 4_990_000 becomes 499, in hundredths of the currency unit.
        // An empty list gives 0.
        return if (firstPrice == 0L && pricingPhaseList.size > 1) {
            pricingPhaseList[1]
                .priceAmountMicros / 10000
        } else {
            firstPrice
        }
    }

    /**
     * 尝试为特定输入字符串附加 "-inr" 后缀。
     *
     * 如果当前货币是印度卢比（INR），则在 [s] 后面添加 "-inr" 后缀并返回拼接后的字符串；
     * 如果当前货币不是 INR，则直接返回原始字符串 [s]；如果 [s] 为空，则返回 null。
     *
     * @param s 要检查并可能被附加后缀的输入字符串。如果 [s] 为空，则返回 null。
     * @return 如果符合条件，返回带有 "-inr" 后缀的字符串；[s] 为空时返回 null；否则返回原始字符串 [s]。
     */
    fun appendInrSuffix(s: String?): String? {
        return s?.takeIf { it.isNotEmpty() }
            ?.let {
                // The comparison ignores case, so "INR" and "inr" both get the suffix.
                if (currencyCode
                        .orEmpty()
                        .lowercase() == "inr"
                ) "$it-inr" else it
            }
    }


    /**
     * Set only after a successful server answer, so a failed call is retried on the next check.
     */
    private var unSubChecked = false
    private var summerSaleActive = false
    /** The home screen shows the discount dialog once when [checkDiscount] found an expired plan. */
    var showSummer2024Dialog by ::summerSaleActive
    private suspend fun checkUnSub(): Boolean {
        if (unSubChecked) return false
        if (!UserManager.isLoggedIn()) return false

        // 当前到期时间已检查过，或当前仍是会员
        if (cacheExpireTime == UserInfoUtils.currentUser.expireTime || UserInfoUtils.isCurrentUserVip) {
            return false
        }

        // 只处理已过期的会员
        if (UserInfoUtils.currentUser.expireTime <= 0 || UserInfoUtils.currentUser.expireTime >= System.currentTimeMillis()) {
            return false
        }
        return withContext(Dispatchers.IO) {
            runCatching {
                QuavaRoRepository.api.checkUnSub(
                    QuavaRoRepository.getAuthorizationHeader()
                ).data.enable.also {
                    // Remembering this expiry lets the check above skip the server for the same
                    // expiry later.
                    if (!it) cacheExpireTime = UserInfoUtils.currentUser.expireTime
                    unSubChecked = true
                }
            }.getOrNull() == true
        }
    }

    /** The VIP's reward count of the subscription data ([vipRewardValue]). */
    fun getVipReward() = vipRewardValue
}
