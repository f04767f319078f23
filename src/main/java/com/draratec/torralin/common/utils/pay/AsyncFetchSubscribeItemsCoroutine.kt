/*
 * Fetches the subscription plans from the repository on the IO dispatcher and stores their data in
 * SubscribeHelper's shared plan cache.
 */
package com.draratec.torralin.common.utils.pay

import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun asyncFetchSubscribeItems() {
    withContext(Dispatchers.IO) {
        val sendFuture = QuavaRoRepository.getSubscriptionPlans()
        SubscribeHelper.cachedSubscriptionData = sendFuture.data
    }
}
