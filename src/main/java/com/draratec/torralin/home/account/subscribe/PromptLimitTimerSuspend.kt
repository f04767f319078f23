/*
 * Fetches the remaining promo time for the view model's promo type off the main thread, turns it
 * into an absolute expiry and stores it in SubscribeHelper, then republishes the promo
 * subscription list. The nested class only wraps the repository call.
 */
package com.draratec.torralin.home.account.subscribe

import com.draratec.torralin.common.repository.QuavaRoRepository
import com.draratec.torralin.common.utils.pay.SubscribeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PromptLimitTimerSuspend(private val model: UpgradeViewModel) {

    suspend fun invokeSuspend() {

        // The repository call runs on the IO dispatcher, so the caller's thread is not blocked.
        val leftTime = withContext(Dispatchers.IO) {
            PromoLeftTimeSuspend(model).invokeSuspend()
        }

        // Promo expiry as an absolute time in epoch seconds
        val expireTime = System.currentTimeMillis() / 1000 + leftTime
        SubscribeHelper.promoLimitTime = expireTime
        // The expiry is stored before the list is reloaded, so the reload runs after the new limit
        // is set.
        model.promoSubscriptionList.value = model.loadSubscriptionData()
    }

    class PromoLeftTimeSuspend(private val model: UpgradeViewModel) {
        suspend fun invokeSuspend(): Long {
            return QuavaRoRepository.getPromptTimer(
                model.subscriptionListLiveData.value?.promoType ?: ""
            )
        }
    }
}
