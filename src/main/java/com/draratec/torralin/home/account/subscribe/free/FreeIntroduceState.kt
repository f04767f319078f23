/*
 * Holds one process-wide cache of the subscription plan response and decides from it whether a
 * back-to-school promotion is running. Both introduction screens share the lazily created
 * instance.
 */
package com.draratec.torralin.home.account.subscribe.free

import app.model.ProductItemEntity

import com.draratec.torralin.common.network.response.SubscriptionListResponse
import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.pay.SubscribeHelper

import ext.orZero

class FreeIntroduceState {
    var cachedData: SubscriptionListResponse.SubscriptionListData<ProductItemEntity>? = null

    /**
     * Returns true when the left time of a back-to-school promo is -1 or above zero. For that
     * promo type it also stores the end time in seconds in SubscribeHelper. For example, now
     * 1,000,000 with 3,600 left stores 1,003,600, while -1 stores 0. Other promo types return
     * false and leave SubscribeHelper untouched.
     */
    suspend fun checkBackToSchoolPromo(): Boolean {
        val result = cachedData ?: fetchSubscriptionData()
        result ?: return false
        val promoType = result.promoType.orEmpty()
        var promoLeftTime2 = result.promoLeftTime.orZero()
        var promoLimitTime = 0L

        if (promoType == "backToSchool") {
            when {
                promoLeftTime2 == -1L -> {
                    promoLeftTime2 = -1L
                    promoLimitTime = 0L
                }

                promoLeftTime2 > 0L -> {
                    val currentTime = System.currentTimeMillis() / 1000
                    promoLimitTime = currentTime + promoLeftTime2
                }

                else -> {
                    promoLeftTime2 = 0L
                    promoLimitTime = 0L
                }
            }
            // Store the promo end time in seconds
            SubscribeHelper.promoLimitTime = promoLimitTime
        } else {
            promoLeftTime2 = 0L
        }
        return promoLeftTime2 != 0L
    }

    suspend fun fetchSubscriptionData(): SubscriptionListResponse.SubscriptionListData<ProductItemEntity>? {
        // Every call overwrites the cache, including with null when the response carries no data.
        cachedData = QuavaRoRepository.getSubscriptionPlans().data
        return cachedData
    }

    companion object {
        val instance by lazy { FreeIntroduceState() }
    }
}
