package com.draratec.torralin.common.auth

import com.draratec.torralin.common.network.model.QuotaResponse

/**
 * 获取 quota. 如果缓存中没有,
 * 返回默认tp.
 */
fun getCurrentQuota(): QuotaResponse {
    val cacheQuota = AuthManager.quotaLiveData.value
    // The live value wins when set; otherwise falls back to AuthManager.quota.
    val tp = cacheQuota ?: AuthManager.quota
    return tp
}

/** The user's quota as [getCurrentQuota] gives it. */
@get:JvmName("currentQuota")
val currentQuota: QuotaResponse get() = getCurrentQuota()
