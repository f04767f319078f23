/*
 * Loads the subscription plans from the repository and returns only the response's data payload.
 */
package com.draratec.torralin.home.account.subscribe

import com.draratec.torralin.common.network.response.SubscriptionListResponse
import com.draratec.torralin.common.repository.QuavaRoRepository
import app.model.ProductItemEntity

class SubscriptionInfoSuspend {
    suspend fun invokeSuspend(): SubscriptionListResponse.SubscriptionListData<ProductItemEntity> {
        val response = QuavaRoRepository.getSubscriptionPlans()
        // Throws IllegalArgumentException when data is null, so callers never receive a null
        // payload.
        return requireNotNull(response.data)
    }
}
