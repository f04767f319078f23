/*
 * Fetches the user's quota, compares it with the cached one to report run-out events for non-VIP
 * users, then caches the new quota and signals success or failure through the optional LiveData.
 */
package com.draratec.torralin.common.auth

import androidx.lifecycle.MutableLiveData
import com.draratec.torralin.common.kts.sendValue
import com.draratec.torralin.common.repository.ApiServiceHolder
import com.draratec.torralin.common.stat.StatTracker
import kotlin.coroutines.cancellation.CancellationException

suspend fun syncUsageAsyncCoroutine(liveData: MutableLiveData<Boolean>? = null) {
    try {
        // syncUser supplies the token that the quota request sends as its bearer credential.
        val token = UserManager.syncUser()
        val res = ApiServiceHolder.api.getQuota("Bearer $token")
        val quota = res.data
        if (!UserInfoUtils.isCurrentUserVip()) {
            // oldQuota must be read before saveQuota below replaces it; otherwise both sides of
            // each comparison would hold the new quota.
            val oldQuota = AuthManager.quota
            //如果之前免费额度总量大于0, 现在为0, 打点: 用完了！(use_runout, class 1)
            if (AuthManager.totalOrZero(oldQuota.free?.total) > 0 &&
                AuthManager.totalOrZero(quota.free?.total) == 0L
            ) {
                // Each run-out case reports the same name and class to both trackers.
                StatTracker.reportAdjustEvent(
                    "use_runout",
                    mapOf("class" to "1"),
                    "h3abuy"
                )
                StatTracker.logEvent(
                    "use_runout",
                    mapOf("class" to "1"),
                    4
                )
            }
            //如果之前有额度, 现在没有, 打点用完了 (class 2)
            if (AuthManager.hasPaidQuota(oldQuota) &&
                !AuthManager.hasPaidQuota(quota)
            ) {
                StatTracker.reportAdjustEvent(
                    "use_runout",
                    mapOf("class" to "2"),
                    "h3abuy"
                )
                StatTracker.logEvent(
                    "use_runout",
                    mapOf("class" to "2"),
                    4
                )
            }
        }

        // VIP users' quota is saved too; only the event reporting is skipped for them.
        AuthManager.saveQuota(quota)
        liveData?.sendValue(true)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops, while any other error, such as a
        // failed request, only posts false.
        throw e
    } catch (e: Throwable) {
        liveData?.sendValue(false)
    }
}
