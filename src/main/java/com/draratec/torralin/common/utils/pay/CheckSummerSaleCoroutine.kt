/*
 * Checks whether a promotion of the given type is enabled by fetching the subscription plans on
 * the IO dispatcher, which also refreshes SubscribeHelper's cached plans. CheckSummerSaleCoroutine
 * wraps the same check as a suspend block that withContext can run.
 */
package com.draratec.torralin.common.utils.pay

import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkOnSummerSaleByApi(promoType: String): Boolean {
    return withContext(Dispatchers.IO) {
        // Any exception from the request gives null, and a null promoEnable fails the comparison,
        // so both cases return false.
        runCatching {
            // 从后天获取活动信息
            val summerSaleData = QuavaRoRepository.getSubscriptionPlans().data
            SubscribeHelper.cachedSubscriptionData = summerSaleData
            summerSaleData?.promoEnable == true && SubscribeHelper.cachedSubscriptionData?.promoType == promoType
        }.getOrNull() == true
    }
}

/** [checkOnSummerSaleByApi] for [type], as a coroutine block (`withContext(context, CheckSummerSaleCoroutine(type))`). */
class CheckSummerSaleCoroutine(private val type: String) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope) = checkOnSummerSaleByApi(type)
}
