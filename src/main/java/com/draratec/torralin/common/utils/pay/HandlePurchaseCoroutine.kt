/*
 * Verifies local purchases with the backend through checkOrder and refreshes the user info when at
 * least one passes. Purchases are mapped to CheckOrderParam from their raw JSON and account
 * identifiers, then checked one by one. Any throwable from a check is printed and skipped, and the
 * function throws IllegalStateException only when every check fails.
 */
package com.draratec.torralin.common.utils.pay

import com.android.billingclient.api.Purchase
import com.draratec.torralin.common.auth.UserManager
import com.draratec.torralin.common.kts.logTagged
import com.draratec.torralin.common.network.request.CheckOrderParam
import com.draratec.torralin.common.repository.QuavaRoRepository
import kotlinx.coroutines.delay
import org.json.JSONObject

suspend fun handlePurchase(purchases: List<Purchase>, isExchangeOrder: Boolean) {
    if (purchases.isNotEmpty()) {
        logTagged("该用户有 ${purchases.size} 个本地订单", "Google Pay")
        var isOk = false
        purchases.map {
            val json = JSONObject(it.originalJson)
            // The token falls back from "token" to "purchaseToken". A missing sku gives an empty
            // productId. "from" is 2 for exchange orders and 1 otherwise.
            CheckOrderParam(
                packageName = json.optString("packageName"),
                productId = it.skus.firstOrNull() ?: "",
                purchaseToken = json.optString("token", json.optString("purchaseToken")),
                obfuscatedAccountId = it.accountIdentifiers?.obfuscatedAccountId,
                obfuscatedProfileId = it.accountIdentifiers?.obfuscatedProfileId,
                from = if (isExchangeOrder) 2 else 1
            )
        }.forEach { orderParam ->
            try {
                QuavaRoRepository.api.checkOrder(
                    token = QuavaRoRepository.getAuthorizationHeader(),
                    request = orderParam
                )
                // Set only after checkOrder returns without throwing, so one success among many
                // failures still counts.
                isOk = true
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (!isOk) throw IllegalStateException("该用户订单订单校验失败")
        UserManager.fetchUserInfo()
    } else {
        // With no purchases, the caller waits one second before getting the failure.
        delay(1000L)
        throw IllegalStateException("该用户没有订单，直接订单校验失败")
    }
}
